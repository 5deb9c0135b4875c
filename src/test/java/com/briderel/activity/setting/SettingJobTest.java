package com.briderel.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import roboguice.RoboGuice;

/** Settings: a logged-in user logs out after confirming; the next settings screen offers no logout. */
public class SettingJobTest extends ServerTestBase {

	@Test
	public void logoutAfterConfirm() {
		LoginTestSupport.loginAsDemo();
		UserUtils users = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(UserUtils.class);
		assertTrue(users.isLogin());

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View logout = settings.findViewById(R.id.logoutLayout);
		assertEquals(View.VISIBLE, logout.getVisibility());
		assertTrue(logout.performClick());
		PopupWindow confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(confirm.isShowing());
		assertTrue(text(confirm.getContentView()).contains("确定退出账号吗？"));

		// Cancel keeps the user in; OK logs out and closes the screen.
		button(confirm.getContentView(), "取消").performClick();
		assertFalse(confirm.isShowing());
		assertTrue(users.isLogin());
		logout.performClick();
		confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		button(confirm.getContentView(), "确定").performClick();
		waitFor(settings::isFinishing);
		assertFalse(users.isLogin());

		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.logoutLayout).getVisibility());
	}

	private static View button(View root, String label) {
		if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = button(((ViewGroup) root).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String text(View view) {
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(text(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
