/*
 * Binds a new phone to the demo account through BindingPhoneActivity. It is a class of its own
 * because that change affects the account the other tests log in with. Each test asks for an SMS
 * code, reads it from the server log through LoginTestSupport and submits it. The first test
 * checks that the centre shows the new masked phone after a new login; the second checks that in
 * direction pay the screen goes on to the H5 pay page.
 */
package com.briderel.activity.usercenter.account;

import static com.briderel.activity.common.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.model.UserBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

/** Binding a new phone in BindingPhoneActivity (a class of its own: it changes the demo account the other account tests log in with). */
public class BindPhoneTest extends ServerTestBase {

	/** A phone is bound with the SMS code sent to it; a wrong code is refused. */
	@Test
	public void bindNewPhone() {
		LoginTestSupport.loginAsDemo();
		String phone = "13700002222";
		BindingPhoneActivity screen = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
		type(screen, R.id.editPhone, phone);
		screen.findViewById(R.id.btnYanZhengMa).performClick();
		// Each test sends to its own phone number, so any code logged for that number is the one
		// this tap asked for.
		waitFor(() -> LoginTestSupport.logCount("SMS code for " + phone) > 0);
		String code = LoginTestSupport.smsCode(phone);
		// The wrong code is chosen so it always differs from the sent one: if the server sent
		// "000000", "111111" is typed instead.
		type(screen, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		type(screen, R.id.edit_code, code);
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(screen::isFinishing);

		// A new login refreshes the stored user, so the centre reads the newly bound phone.
		LoginTestSupport.loginAsDemo();
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		assertEquals(PublicMethod.maskPhoneNumber(phone), ((TextView) centre.findViewById(R.id.updateTeleBtn)).getText().toString());
	}

	/** Paying a bet beyond the balance by the large card pay, a real-name checked user binds a phone and goes on to the bet's pay page. */
	@Test
	public void bindingInDirectionPayOpensThePayPage() {
		LoginTestSupport.loginAsDemo();
		UserBean user = LoginTestSupport.users().getUserBean();
		// The name-check flag is changed on the stored user, which is what the screen reads, so
		// the user counts as real-name checked.
		user.getUserAccountBean().setIsNameCheck("1");
		LoginTestSupport.users().saveUserBean(user);
		// Sets up the bet that the balance cannot cover, which the direction pay then goes on to
		// pay.
		MoneyTestSupport.basketBeyondBalance(user.getUserno());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingPhoneActivity.class)
				.putExtra("turnType", "recharge").putExtra("isDirectionPay", true).putExtra("payType", "ucfPay")
				.putExtra("chargeAmount", 100000);
		BindingPhoneActivity screen = Robolectric.buildActivity(BindingPhoneActivity.class, intent).setup().get();
		String phone = "13700003333";
		type(screen, R.id.editPhone, phone);
		screen.findViewById(R.id.btnYanZhengMa).performClick();
		waitFor(() -> LoginTestSupport.logCount("SMS code for " + phone) > 0);
		type(screen, R.id.edit_code, LoginTestSupport.smsCode(phone));
		screen.findViewById(R.id.btn_confirm).performClick();
		// peekNextStartedActivity leaves the intent recorded, so getNextStartedActivity can take
		// it on the next line.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommonH5LoadActivity.class.getName(), pay.getComponent().getClassName());
		// The payType extra passes through unchanged to the pay page.
		assertEquals("ucfPay", pay.getStringExtra("payType"));
	}
}
