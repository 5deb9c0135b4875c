/*
 * Drives the forgotten-password screen end to end against the test server. A phone number asks for
 * an SMS code, which is read back from the server's log through LoginTestSupport, and then a new
 * password is set. The first test proves the change at the login screen. The second checks the
 * layout when the screen is opened with the isFromShenHeActivity extra, and the third runs the
 * resend countdown on the main looper's clock.
 */
package com.briderel.activity.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

/** Finding back a forgotten password with an SMS code to the bound phone. */
public class FindBackPasswordTest extends ServerTestBase {

	@Test
	public void newPasswordWorksAndOldOneNoLonger() {
		FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class).setup().get();
		((TextView) screen.findViewById(R.id.editPhone)).setText(LoginTestSupport.DEMO_PHONE);
		screen.findViewById(R.id.btnYanZhengMa).performClick();
		// The server logs one line for each SMS it sends, so a count above zero means smsCode can
		// now read the code.
		waitFor(() -> LoginTestSupport.logCount("SMS code for " + LoginTestSupport.DEMO_PHONE) > 0);
		((TextView) screen.findViewById(R.id.editVerifyCode)).setText(LoginTestSupport.smsCode(LoginTestSupport.DEMO_PHONE));
		((TextView) screen.findViewById(R.id.editPwd)).setText("newpass99");
		screen.findViewById(R.id.btnNext).performClick();
		// A successful reset finishes the screen and starts UserLoginActivity, which is checked
		// next.
		waitFor(screen::isFinishing);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());

		UserLoginActivity login = LoginTestSupport.openLogin();
		LoginTestSupport.submit(login, LoginTestSupport.DEMO_USER, LoginTestSupport.DEMO_PASSWORD, LoginTestSupport.checkCode());
		// The old password now brings the server's "密码错误" notice, and the login screen stays open.
		waitFor(() -> LoginTestSupport.popupText().contains("密码错误"));
		assertFalse(login.isFinishing());

		// login waits for the screen to finish, so this line fails unless the server accepts the
		// new password.
		LoginTestSupport.login(LoginTestSupport.DEMO_USER, "newpass99");
	}

	/** Opened in the audit style, the screen keeps the phone row that the code and the reset need. */
	@Test
	public void auditStyleKeepsThePhoneRow() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindBackPasswordActivity.class).putExtra("isFromShenHeActivity", true);
		FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_phone).getVisibility());
	}

	@Test
	public void codeCanBeSentAgainAfterTheMinute() {
		FindBackPasswordActivity screen = Robolectric.buildActivity(FindBackPasswordActivity.class).setup().get();
		((TextView) screen.findViewById(R.id.editPhone)).setText(LoginTestSupport.DEMO_PHONE);
		TextView send = screen.findViewById(R.id.btnYanZhengMa);
		send.performClick();
		waitFor(() -> send.getVisibility() == View.GONE);
		// Sixty-one seconds of main-looper time carry the countdown past its minute. After that
		// the button shows again and reads "重新发送".
		ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, send.getVisibility());
		assertEquals("重新发送", send.getText().toString());
	}
}
