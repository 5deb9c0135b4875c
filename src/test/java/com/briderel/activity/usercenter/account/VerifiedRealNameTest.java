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
import com.briderel.application.NumberBasket;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.talnotec.information.R;

import roboguice.RoboGuice;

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

	/** A bet beyond the balance paid by the large card pay: once checked, the bet's order opens the pay page. */
	@Test
	public void ucfPayDirectionPayOpensItsPayPageOnceChecked() {
		BetAndGiftPojo bet = new BetAndGiftPojo();
		bet.setUserno(MoneyTestSupport.loginAsDemo().getUserno());
		bet.setLotno("1001");
		bet.setBatchcode("");
		bet.setBet_code("100100-01,02,03,04,05,06|09;");
		bet.setLotmulti("500");
		bet.setAmount("100000");
		bet.setOneBeiMoney("200");
		bet.setBatchnum("1");
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).setBetPojo(bet);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifiedRealNameActivity.class)
				.putExtra("chargeAmount", 100000).putExtra("isDirectionPay", true).putExtra("payType", "ucfPay")
				.putExtra("goldLottery", false).putExtra("isDynamic", false);
		VerifiedRealNameActivity screen = Robolectric.buildActivity(VerifiedRealNameActivity.class, intent).setup().get();
		((TextView) screen.findViewById(R.id.realNameEdit)).setText("赵六");
		((TextView) screen.findViewById(R.id.personIdCardEdit)).setText("11010519491231002X");
		((TextView) screen.findViewById(R.id.bankIdCardEdit)).setText("6222021234567890125");
		screen.findViewById(R.id.bankName).performClick();
		MoneyTestSupport.pickBank(0);
		screen.findViewById(R.id.completeBinding).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(CommonH5LoadActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("ucfPay", pay.getStringExtra("payType"));
	}
}
