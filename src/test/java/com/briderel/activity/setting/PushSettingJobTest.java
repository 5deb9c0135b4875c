/*
 * Logs in as the demo user, opens push settings from the settings screen, flips two switches and a
 * draw-notice radio, saves through the top button and reopens to see the server's saved state.
 * open counts the server log entries for push/get before building the screen, so each opening
 * waits for its own fetch and not an earlier one.
 */
package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.talnotec.information.R;

/**
 * Push settings: the user turns switches over and picks a draw notice, saves, and the next
 * opening shows the server's saved state.
 */
public class PushSettingJobTest extends ServerTestBase {

	@Test
	public void switchesSaveAndComeBack() {
		LoginTestSupport.loginAsDemo();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// performClick returns true only if a listener ran, which shows the row is wired to open
		// push settings.
		assertTrue(settings.findViewById(R.id.pushMsgLayout).performClick());
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(PushSettingActivity.class.getName(), open.getComponent().getClassName());

		PushSettingActivity push = open(open);
		assertFalse(push.findViewById(R.id.quiet_btn).isSelected());
		assertTrue(push.findViewById(R.id.coupon_btn).isSelected());
		push.findViewById(R.id.quiet_btn).performClick();
		push.findViewById(R.id.coupon_btn).performClick();
		((RadioButton) ((RadioGroup) push.findViewById(R.id.ssqGroup)).getChildAt(2)).performClick();
		push.findViewById(R.id.topSelectBtn).performClick();
		// The save goes to the server, and the screen finishes only after it answers.
		waitFor(push::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("pushState", Context.MODE_PRIVATE)
				.getString("ssqkj", ""));

		// Opened again, the server's saved switches show.
		PushSettingActivity again = open(open);
		assertTrue(again.findViewById(R.id.quiet_btn).isSelected());
		assertFalse(again.findViewById(R.id.coupon_btn).isSelected());
		assertTrue(again.findViewById(R.id.cash_lottery_btn).isSelected());
	}

	/** Opens the screen and waits for its fetch of the server's switches. */
	private static PushSettingActivity open(Intent intent) {
		// The count is taken before setup, because setup starts the fetch.
		int before = LoginTestSupport.logCount("push/get");
		PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class, intent).setup().get();
		waitFor(() -> LoginTestSupport.logCount("push/get") > before);
		// The group's background is set only once the fetched switches are applied, so the test
		// waits for it before any check.
		waitFor(() -> push.findViewById(R.id.ssqGroup).getBackground() != null);
		return push;
	}
}
