/*
 * Checks login through UserLoginActivity, with LoginTestSupport filling the form. A good login
 * fills UserUtils with the server's user, and building StartActivity afterwards logs that user in
 * again. Bad input is refused either on the screen or by the server, and the personal centre sends
 * guests to login. Server refusals are recognised from the popup text and counted through the
 * server log.
 */
package com.briderel.activity.common.login;

import static com.briderel.activity.common.login.LoginTestSupport.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.talnotec.information.R;

/** Login through UserLoginActivity against the server stand-in. */
public class LoginTest extends ServerTestBase {

	@Test
	public void demoUserLogsIn() {
		// loginAsDemo returns only once the login screen has finished, so the user data is already
		// in UserUtils here.
		LoginTestSupport.loginAsDemo();
		assertTrue(users().isLogin());
		assertEquals("demo", users().getUserBean().getUserName());
		assertEquals(LoginTestSupport.DEMO_PHONE, users().getUserBean().getUserAccountBean().getMobileId());
	}

	/** With auto-login on (the login screen's default), the next start of the app logs the user in again. */
	@Test
	public void autoLoginOnNextStart() {
		LoginTestSupport.loginAsDemo();
		// Building StartActivity after the login stands for the next start of the app; the login
		// that follows is awaited rather than checked at once.
		Robolectric.buildActivity(com.briderel.activity.home.StartActivity.class).setup();
		waitFor(() -> users().isLogin());
		assertEquals("demo", users().getUserBean().getUserName());
	}

	/** Each wrong or missing input keeps the screen open with its notice, and logs nobody in. */
	@Test
	public void badLoginsAreRefused() {
		UserLoginActivity screen = LoginTestSupport.openLogin();
		String code = LoginTestSupport.checkCode();

		// Each of these three empty fields is refused straight away, since each popup is asserted
		// without waiting; the login/byCode count below is taken only after them.
		LoginTestSupport.submit(screen, "", "123456", code);
		assertTrue(LoginTestSupport.popupText().contains("请输入用户名"));
		LoginTestSupport.submit(screen, "demo", "", code);
		assertTrue(LoginTestSupport.popupText().contains("密码"));
		LoginTestSupport.submit(screen, "demo", "123456", "");
		assertTrue(LoginTestSupport.popupText().contains("验证码"));

		int requests = LoginTestSupport.logCount("login/byCode");
		// The wrong password makes the screen draw a new check code picture, and nextCheckCode
		// waits for it. Exactly one login/byCode request must have reached the server.
		LoginTestSupport.nextCheckCode(screen, R.id.checkCodeBtn, () -> {
			LoginTestSupport.submit(screen, "demo", "wrong1", code);
			waitFor(() -> LoginTestSupport.popupText().contains("用户名或密码错误"));
		});
		assertEquals(requests + 1, LoginTestSupport.logCount("login/byCode"));

		// the code of the first picture was used up by the refused try: it no longer passes
		String fresh = LoginTestSupport.nextCheckCode(screen, R.id.checkCodeBtn, () -> {
			LoginTestSupport.submit(screen, "demo", "123456", code);
			waitFor(() -> LoginTestSupport.popupText().contains("验证码错误"));
		});
		// With a fresh code, an unknown name gets the server's "用户不存在" notice, and still nobody is
		// logged in.
		LoginTestSupport.submit(screen, "nobody", "123456", fresh);
		waitFor(() -> LoginTestSupport.popupText().contains("用户不存在"));
		assertFalse(screen.isFinishing());
		assertFalse(users().isLogin());
	}
	/** Opened from a tab with nobody logged in, the personal centre sends the user to the login screen. */
	@Test
	public void personalCentreAsksForLogin() {
		// The actionTurn extra opens the centre as from a tab; with no user logged in, setup alone
		// must start UserLoginActivity.
		android.content.Intent tab = new android.content.Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)
				.putExtra("actionTurn", true);
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, tab).setup().get();
		assertEquals(UserLoginActivity.class.getName(),
				org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}
}
