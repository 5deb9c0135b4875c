/*
 * Checks where the personal centre's real-name row leads. For the demo user before binding, it
 * starts BindUserInfoActivity. Once the server has bound an ID card and bank card and the user has
 * logged in again, it starts RealNameInfoActivity, which shows the name and ID number masked.
 */
package com.briderel.activity.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.usercenter.BindUserInfoActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

/** The personal centre's real-name row: it leads to binding first, and once bound to the masked real-name info. */
public class RealNameInfoTest extends ServerTestBase {

	/**
	 * Builds a new centre on each call, so it reads the login state current at that moment; it
	 * returns the started intent without building that screen.
	 */
	private static Intent tapRealName() {
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		centre.findViewById(R.id.btn_realname).performClick();
		return shadowOf(centre).getNextStartedActivity();
	}

	@Test
	public void boundRealNameIsShownMasked() {
		String userno = MoneyTestSupport.loginAsDemo().getUserno();
		assertEquals(BindUserInfoActivity.class.getName(), tapRealName().getComponent().getClassName());

		MoneyTestSupport.api().bindCertIdBankCard(userno, "中国银行", "6228481234567890", "张三", "11010519491231002X");
		MoneyTestSupport.loginAsDemo();
		Intent next = tapRealName();
		assertEquals(RealNameInfoActivity.class.getName(), next.getComponent().getClassName());
		RealNameInfoActivity info = Robolectric.buildActivity(RealNameInfoActivity.class, next).setup().get();
		assertEquals("张*", ((TextView) info.findViewById(R.id.update_real_name)).getText().toString());
		// The ID number is expected in whatever form PublicMethod.maskPhoneNumber gives, so the
		// test follows that method rather than a fixed text.
		assertEquals(PublicMethod.maskPhoneNumber("11010519491231002X"),
				((TextView) info.findViewById(R.id.update_id_card_num)).getText().toString());
	}
}
