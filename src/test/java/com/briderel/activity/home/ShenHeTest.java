/*
 * Tests the switch that MainActivity reads at start. With the switch on, MainActivity finishes and
 * starts ShenHeActivity. Its three tabs are checked for their titles, and the second tab's page is
 * opened from that tab's intent to check its title, its lack of a back button, its URL and its
 * double back press to leave. openMain writes the switch before MainActivity is built; the order
 * matters because the value is read during setup.
 */
package com.briderel.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import com.briderel.ServerTestBase;
import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

import prefs.ShellRW;
import roboguice.RoboGuice;

/**
 * The review home screen: while the review switch that StartActivity stores from the server is on,
 * MainActivity hands over to ShenHeActivity, whose three tabs each show one page.
 */
public class ShenHeTest extends ServerTestBase {

	@Test
	public void reviewSwitchOpensReviewTabs() {
		MainActivity main = openMain(true);
		// With the switch on, MainActivity finishes itself, so it no longer stays under the screen
		// that replaces it.
		assertTrue(main.isFinishing());
		Intent review = shadowOf(main).getNextStartedActivity();
		assertEquals(ShenHeActivity.class.getName(), review.getComponent().getClassName());

		ShenHeActivity shenHe = Robolectric.buildActivity(ShenHeActivity.class, review).setup().get();
		// The real TabHost can't be asked for a tab's content intent, so its Robolectric shadow is
		// extracted to read the specs.
		ShadowTabHost tabs = Shadow.extract(shenHe.getTabHost());
		// The "first" tab is the one selected when the screen opens.
		assertEquals("first", shenHe.getTabHost().getCurrentTabTag());
		assertEquals("画说赛事", tabTitle(tabs, "first"));
		assertEquals("比分直播", tabTitle(tabs, "third"));
		// The second tab's page is built straight from the intent its tab spec holds, as the
		// hosting tab would do.
		Intent second = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag("second"))).getContentAsIntent();
		ShenHeActionDetailActivity page = Robolectric.buildActivity(ShenHeActionDetailActivity.class, second).setup().get();
		assertEquals("强胆推荐", ((TextView) page.findViewById(R.id.topCenterTitle)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.backFinishBtn).getVisibility());
		// The page loads AppConstants.zjjdUrl into its web view, as the shadow's last loaded URL
		// shows.
		assertEquals(AppConstants.zjjdUrl, shadowOf((WebView) page.findViewById(R.id.webviewPlayDescription)).getLastLoadedUrl());

		// a tab has nowhere to go back to: the first back only warns, a second within 3 s leaves
		page.onBackPressed();
		// The first back press only shows the exit warning and leaves the page open.
		assertFalse(page.isFinishing());
		assertEquals(page.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
		// The second back press comes at once, well inside the 3 s window, so the page finishes.
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}

	/** With the review switch off the main screen stays. */
	@Test
	public void switchOffKeepsMain() {
		MainActivity main = openMain(false);
		assertFalse(main.isFinishing());
		// Every intent MainActivity started is drained from the queue. An intent without a
		// component yields null, which never equals the ShenHeActivity name.
		for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
			assertFalse(ShenHeActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName()));
		}
	}

	private static MainActivity openMain(boolean review) {
		// The flag lives in ShellRW under group "addInfo", key "advertSwichFlag", which is where
		// MainActivity reads it on creation.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ShellRW.class)
				.putBoolean("addInfo", "advertSwichFlag", review);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String tabTitle(ShadowTabHost tabs, String tag) {
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag(tag))).getContentAsIntent();
		assertEquals(ShenHeActionDetailActivity.class.getName(), intent.getComponent().getClassName());
		// Every tab of the screen must pass isMainAutoTurn as true; a tab that omits it fails here
		// before its title is read.
		assertTrue(intent.getBooleanExtra("isMainAutoTurn", false));
		return intent.getStringExtra("actionTitle");
	}
}
