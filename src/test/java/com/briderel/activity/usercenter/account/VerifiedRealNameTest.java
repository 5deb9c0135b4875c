package com.briderel.activity.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.activity.common.login.LoginTestSupport;
import com.talnotec.information.R;

/** Real-name check with a bank card, as the recharge screen asks for it before paying by card. */
public class VerifiedRealNameTest extends ServerTestBase {

	@Test
	public void realNameAndCardAreBoundBeforeRecharge() {
		LoginTestSupport.loginAsDemo();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifiedRealNameActivity.class)
				.putExtra("chargeAmount", 100).putExtra("isDirectionPay", false).putExtra("payType", "ecoQuickPay")
				.putExtra("goldLottery", false).putExtra("isDynamic", false);
		VerifiedRealNameActivity screen = Robolectric.buildActivity(VerifiedRealNameActivity.class, intent).setup().get();
		((TextView) screen.findViewById(R.id.realNameEdit)).setText("李四");
		((TextView) screen.findViewById(R.id.personIdCardEdit)).setText("11010519491231002X");
		((TextView) screen.findViewById(R.id.bankIdCardEdit)).setText("6222021234567890123");
		screen.findViewById(R.id.bankName).performClick();
		MoneyTestSupport.pickBank(0);
		screen.findViewById(R.id.completeBinding).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		// checked, the recharge goes on to paying with the new card
		assertEquals(CommonBindBankCardAndPayActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		LoginTestSupport.loginAsDemo();
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		assertEquals("李*", ((TextView) centre.findViewById(R.id.personName)).getText().toString());
	}

	@Test
	public void llPayRechargeOpensItsPayPageOnceChecked() {
		LoginTestSupport.loginAsDemo();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifiedRealNameActivity.class)
				.putExtra("chargeAmount", 100).putExtra("isDirectionPay", false).putExtra("payType", "llPay")
				.putExtra("goldLottery", false).putExtra("isDynamic", false);
		VerifiedRealNameActivity screen = Robolectric.buildActivity(VerifiedRealNameActivity.class, intent).setup().get();
		((TextView) screen.findViewById(R.id.realNameEdit)).setText("王五");
		((TextView) screen.findViewById(R.id.personIdCardEdit)).setText("11010519491231002X");
		((TextView) screen.findViewById(R.id.bankIdCardEdit)).setText("6222021234567890124");
		screen.findViewById(R.id.bankName).performClick();
		MoneyTestSupport.pickBank(0);
		screen.findViewById(R.id.completeBinding).performClick();
		// the recharge order's reply opens the channel's pay page (the payment stays unpaid)
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommonH5LoadActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("llPay", pay.getStringExtra("payType"));
	}
}
