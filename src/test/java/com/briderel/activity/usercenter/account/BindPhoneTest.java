package com.briderel.activity.usercenter.account;

import static com.briderel.activity.common.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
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
		waitFor(() -> LoginTestSupport.logCount("SMS code for " + phone) > 0);
		String code = LoginTestSupport.smsCode(phone);
		type(screen, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		type(screen, R.id.edit_code, code);
		screen.findViewById(R.id.btn_confirm).performClick();
		waitFor(screen::isFinishing);

		LoginTestSupport.loginAsDemo();
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		assertEquals(PublicMethod.maskPhoneNumber(phone), ((TextView) centre.findViewById(R.id.updateTeleBtn)).getText().toString());
	}
}
