/*
 * Tests SetPasswordActivity, built directly with the phone and the SMS code as extras. The SMS is
 * asked for through LotteryApi itself, so the server logs a real code. A wrong code is refused by
 * the server in a toast, while short or mismatched passwords get their toast at once.
 */
package com.briderel.activity.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.http.LotteryApi;
import roboguice.RoboGuice;

/** The last step of a phone registration: SetPasswordActivity, given the phone and its SMS code. */
public class SetPasswordTest extends LoginTestSupport {

	private static final String PHONE = "13911112222";

	private static SetPasswordActivity open(String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
				.putExtra("phoneNumber", PHONE).putExtra("code", code);
		return Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
	}

	private static void submit(SetPasswordActivity screen, String password, String confirm) {
		((TextView) screen.findViewById(R.id.editPassword)).setText(password);
		((TextView) screen.findViewById(R.id.editConfirmPassword)).setText(confirm);
		screen.findViewById(R.id.btnConfirm).performClick();
	}

	/** Short or mismatched passwords and a wrong code are refused; then the account is made and logged in. */
	@Test
	public void passwordIsCheckedThenTheAccountIsMade() {
		// Calling the API through the injector makes the server draw and log an SMS code for PHONE
		// without any screen.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LotteryApi.class).sendSecurityCode(PHONE);
		String code = LoginTestSupport.smsCode(PHONE);
		SetPasswordActivity wrongCode = open("000000");
		submit(wrongCode, "abc12345", "abc12345");
		// The server's refusal arrives as a toast after its reply, so it is awaited.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wrongCode.isFinishing());

		SetPasswordActivity screen = open(code);
		// These two password checks give their toasts at once, with no waiting.
		submit(screen, "abc12", "abc12");
		assertEquals(string(R.string.password_invalid_warning), ShadowToast.getTextOfLatestToast());
		submit(screen, "abc12345", "abc12346");
		assertEquals(string(R.string.password_diff_warning), ShadowToast.getTextOfLatestToast());
		submit(screen, "abc12345", "abc12345");
		waitFor(screen::isFinishing);
		UserUtils users = users();
		assertTrue(users.isLogin());
		// As with phone registration, the phone number becomes the user name.
		assertEquals(PHONE, users.getUserBean().getUserName());

		// the new password opens the account
		LoginTestSupport.login(PHONE, "abc12345");
		assertTrue(users.isLogin());
	}
}
