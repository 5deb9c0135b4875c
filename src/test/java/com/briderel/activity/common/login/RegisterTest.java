/*
 * Registers accounts through RegisterActivity (name, password, picture check code and consent) and
 * RegisterActivityPhoneNumber (phone and SMS code). Each test then proves the server kept the
 * account by logging in through LoginTestSupport. The by-name path goes on through
 * RegisterSuccessActivity and BindPhoneVerifyCodeActivity, each built from the intent the previous
 * screen started, so its extras carry over. Refusals made on the screen are read from tipsText at
 * once, while the server's replies are awaited.
 */
package com.briderel.activity.common.login;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.common.login.LoginTestSupport.string;
import static com.briderel.activity.common.login.LoginTestSupport.type;
import static com.briderel.activity.common.login.LoginTestSupport.users;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

/** Registering a new account by name or by phone, and logging in with it afterwards. */
public class RegisterTest extends ServerTestBase {

	/** After registering by name the success screen offers to bind a phone, with an SMS code. */
	@Test
	public void registerByNameThenBindPhone() {
		RegisterActivity register = LoginTestSupport.openWithCheckCode(RegisterActivity.class, R.id.check_code_btn);
		type(register, R.id.editUsername, "newuser2");
		type(register, R.id.editPassword, "abc12345");
		// The field editPasswordConfirm receives the picture check code read from the server log.
		type(register, R.id.editPasswordConfirm, LoginTestSupport.checkCode());
		((CheckBox) register.findViewById(R.id.btn_check_agree)).setChecked(true);
		register.findViewById(R.id.btn_register).performClick();
		// The screen finishes only on success, and by then UserUtils already holds the new user,
		// as checked below.
		waitFor(register::isFinishing);

		Intent next = shadowOf(register).getNextStartedActivity();
		assertEquals(RegisterSuccessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("newuser2", users().getUserBean().getUserName());
		// Built from the started intent, so the success screen gets the extras RegisterActivity
		// put into it.
		RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class, next).setup().get();
		// the server's text for this page (market type 8) shows under the form
		waitFor(() -> "大乐透追加投注多赢奖金".equals(text(success, R.id.marketText)));
		type(success, R.id.editPhone, "13600003333");
		// Confirming must lead to an SMS for this phone, because smsCode below reads it without
		// waiting.
		success.findViewById(R.id.btn_confirm).performClick();
		waitFor(success::isFinishing);
		Intent verify = shadowOf(success).getNextStartedActivity();
		assertEquals(BindPhoneVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());

		BindPhoneVerifyCodeActivity screen = Robolectric.buildActivity(BindPhoneVerifyCodeActivity.class, verify).setup().get();
		type(screen, R.id.editTextCode, LoginTestSupport.smsCode("13600003333"));
		screen.findViewById(R.id.btnBindComplete).performClick();
		waitFor(screen::isFinishing);

		// the new account and its phone are kept at the server
		LoginTestSupport.login("newuser2", "abc12345");
		// The fresh login reloads the user from the server, so this phone shows the binding was
		// kept there.
		assertEquals("13600003333", users().getUserBean().getUserAccountBean().getMobileId());
	}

	@Test
	public void registerByPhoneWithSmsCode() {
		RegisterActivityPhoneNumber screen = Robolectric.buildActivity(RegisterActivityPhoneNumber.class).setup().get();
		type(screen, R.id.editPhone, "13900001111");
		screen.findViewById(R.id.btnYanZhengMa).performClick();
		// Waits for the server's log line for this SMS before its code is read.
		waitFor(() -> LoginTestSupport.logCount("SMS code for 13900001111") > 0);
		type(screen, R.id.editVerifyCode, LoginTestSupport.smsCode("13900001111"));
		type(screen, R.id.editPwd, "abc12345");
		((CheckBox) screen.findViewById(R.id.btn_check_agree)).setChecked(true);
		screen.findViewById(R.id.btnNext).performClick();
		waitFor(screen::isFinishing);
		assertTrue(users().isLogin());
		// A phone registration uses the phone number as the user name.
		assertEquals("13900001111", users().getUserBean().getUserName());
	}
	/** A name already taken is refused by the server; a short name, a weak password or no consent before it. */
	@Test
	public void badRegistrationsAreRefused() {
		RegisterActivity screen = LoginTestSupport.openWithCheckCode(RegisterActivity.class, R.id.check_code_btn);
		((CheckBox) screen.findViewById(R.id.btn_check_agree)).setChecked(true);
		type(screen, R.id.editUsername, "abc");
		type(screen, R.id.editPassword, "abc12345");
		type(screen, R.id.editPasswordConfirm, LoginTestSupport.checkCode());
		// Each refusal appears in tipsText right after the click and is read without waiting. Each
		// later try corrects the field that failed, so the next check is reached.
		screen.findViewById(R.id.btn_register).performClick();
		assertEquals(string(R.string.register_invalid_username_warning), text(screen, R.id.tipsText));
		type(screen, R.id.editUsername, "another1");
		type(screen, R.id.editPassword, "12345678");
		// "12345678" has digits only and gets the mixed-password warning.
		screen.findViewById(R.id.btn_register).performClick();
		assertEquals(string(R.string.password_mix_invalid_warning), text(screen, R.id.tipsText));
		type(screen, R.id.editPassword, "abc12345");
		((CheckBox) screen.findViewById(R.id.btn_check_agree)).setChecked(false);
		screen.findViewById(R.id.btn_register).performClick();
		assertEquals(string(R.string.user_pro_warning), text(screen, R.id.tipsText));

		((CheckBox) screen.findViewById(R.id.btn_check_agree)).setChecked(true);
		type(screen, R.id.editUsername, LoginTestSupport.DEMO_USER);
		// Only when every check on the screen passes does the taken name reach the server, whose
		// reply is awaited.
		screen.findViewById(R.id.btn_register).performClick();
		waitFor(() -> "用户名已存在".equals(text(screen, R.id.tipsText)));
		assertFalse(screen.isFinishing());
	}
}
