/*
 * Drives the settings screen against the test server that ServerTestBase provides. The first test
 * logs in, opens the logout confirmation popup, cancels it, then confirms, and checks the login
 * state held by UserUtils after each step. A freshly built settings screen must then hide its
 * logout row. The second test taps the hotline row and waits until the service-hours string
 * appears in the app's serialization file.
 */
package com.briderel.activity.setting;

import static com.briderel.activity.lottery.SportsBetSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

/** Settings: a logged-in user logs out after confirming; the next settings screen offers no logout. */
public class SettingJobTest extends ServerTestBase {

	@Test
	public void logoutAfterConfirm() {
		// The test needs a logged-in user, because the logout row is shown only while one exists.
		LoginTestSupport.loginAsDemo();
		UserUtils users = LoginTestSupport.users();
		assertTrue(users.isLogin());

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View logout = settings.findViewById(R.id.logoutLayout);
		assertEquals(View.VISIBLE, logout.getVisibility());
		assertTrue(logout.performClick());
		// The confirmation is read as the latest popup the application has shown, so it must be
		// fetched again after every new tap.
		PopupWindow confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(confirm.isShowing());
		assertTrue(LoginTestSupport.popupText().contains("确定退出账号吗？"));

		// Cancel keeps the user in; OK logs out and closes the screen.
		findText(confirm.getContentView(), "取消").performClick();
		assertFalse(confirm.isShowing());
		assertTrue(users.isLogin());
		logout.performClick();
		// The cancelled popup is already dismissed, so the second tap's new popup has to be
		// fetched again.
		confirm = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		findText(confirm.getContentView(), "确定").performClick();
		// Confirming logs out and finishes the activity, so the test waits for the finish before
		// it reads the login state.
		waitFor(settings::isFinishing);
		assertFalse(users.isLogin());

		// A new instance reads the logged-out state afresh, which is why the row is checked here
		// and not on the finishing screen.
		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.logoutLayout).getVisibility());
	}

	/** A tap on the hotline keeps the server's service hours ("HH:mm-HH:mm/note"), which the next tap reads. */
	@Test
	public void hotlineKeepsTheServiceHours() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.hotlineLayout).performClick();
		// The hours are saved under the app's files directory, so the path depends on the
		// activity's context.
		String kept = settings.getFilesDir() + "/serialization/timeSet.bin";
		// The hours are saved some time after the click, so the test polls until the object exists
		// before it casts it to String.
		waitFor(() -> com.briderel.util.FileUtils.readObject(kept) != null);
		String hours = (String) com.briderel.util.FileUtils.readObject(kept);
		assertTrue(hours, hours.matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d/.+"));
	}
}
