/*
 * Changes the demo login password in UpdatePwdActivity, going first through a wrong old password
 * and then a mismatched confirmation. It proves the change at the login screen: the old password
 * is refused and the new one logs in. The demo account keeps the new password after the test.
 */
package com.briderel.activity.usercenter.account;

import static com.briderel.activity.common.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.common.login.UserLoginActivity;
import com.talnotec.information.R;

/** Changing the login password in UpdatePwdActivity (a class of its own: it changes the demo account the other account tests log in with). */
public class UpdatePwdTest extends ServerTestBase {

	/** A new login password replaces the old one at the server; a wrong old password is refused. */
	@Test
	public void loginPasswordChange() {
		LoginTestSupport.loginAsDemo();
		UpdatePwdActivity screen = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
		type(screen, R.id.edit_former_password, "654321");
		type(screen, R.id.edit_new_password, "abc98765");
		type(screen, R.id.edit_new_password_confirm, "abc98765");
		screen.findViewById(R.id.btn_confirm).performClick();
		// Checked at once, without waitFor, unlike the final save below.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edit_former_password, "123456");
		// Only the confirmation changes here, so the mismatch is the only reason for the warning.
		type(screen, R.id.edit_new_password_confirm, "abc98766");
		screen.findViewById(R.id.btn_confirm).performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_diff_warning), ShadowToast.getTextOfLatestToast());
		type(screen, R.id.edit_new_password_confirm, "abc98765");
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(screen::isFinishing);

		// The old password "123456" must now fail with the error popup before the new one is used.
		UserLoginActivity login = LoginTestSupport.openLogin();
		LoginTestSupport.submit(login, "demo", "123456", LoginTestSupport.checkCode());
		waitFor(() -> LoginTestSupport.popupText().contains("用户名或密码错误"));
		LoginTestSupport.login("demo", "abc98765");
	}
}
