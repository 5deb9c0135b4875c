/*
 * Checks that StartActivity, run with the plain Robolectric runner and without ServerTestBase,
 * goes on to MainActivity once its posted work has run.
 */
package com.briderel.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The start: StartActivity opens under Robolectric and moves on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void startOpensMainActivity() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Runs the main looper through 10 s of clock time, so that delayed hand-offs posted by
		// StartActivity get to run before the started intent is read.
		ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(start).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
