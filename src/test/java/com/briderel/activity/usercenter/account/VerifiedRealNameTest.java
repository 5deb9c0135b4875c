/*
 * Runs VerifiedRealNameActivity with the extras the recharge flow passes (amount, pay type,
 * direction-pay flag). It checks which screen starts once the name, ID number and bank card are
 * bound. checkAndBind does the filling and returns the next intent. The tests differ only in pay
 * type, amount, name and card number, and in whether a direction-pay bet is set up first.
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
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.activity.common.login.LoginTestSupport;
import com.talnotec.information.R;

/** Real-name check with a bank card, as the recharge screen asks for it before paying by card. */
public class VerifiedRealNameTest extends ServerTestBase {

	@Test
	public void realNameAndCardAreBoundBeforeRecharge() {
		LoginTestSupport.loginAsDemo();
		Intent next = checkAndBind("ecoQuickPay", 100, false, "李四", "6222021234567890123");
		// checked, the recharge goes on to paying with the new card
		assertEquals(CommonBindBankCardAndPayActivity.class.getName(), next.getComponent().getClassName());

		// A centre built after a new login shows the bound name masked to its first character.
		LoginTestSupport.loginAsDemo();
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		assertEquals("李*", ((TextView) centre.findViewById(R.id.personName)).getText().toString());
	}

	@Test
	public void llPayRechargeOpensItsPayPageOnceChecked() {
		LoginTestSupport.loginAsDemo();
		// the recharge order's reply opens the channel's pay page (the payment stays unpaid)
		Intent pay = checkAndBind("llPay", 100, false, "王五", "6222021234567890124");
		// The pay type given to checkAndBind is carried through to the pay page's payType extra.
		assertEquals(CommonH5LoadActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("llPay", pay.getStringExtra("payType"));
	}

	/** A bet beyond the balance paid by the large card pay: once checked, the bet's order opens the pay page. */
	@Test
	public void ucfPayDirectionPayOpensItsPayPageOnceChecked() {
		// basketBeyondBalance sets up a bet larger than the demo user's balance for the user
		// number from this same login; the direction-pay flag below matches that case.
		MoneyTestSupport.basketBeyondBalance(MoneyTestSupport.loginAsDemo().getUserno());
		Intent pay = checkAndBind("ucfPay", 100000, true, "赵六", "6222021234567890125");
		assertEquals(CommonH5LoadActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("ucfPay", pay.getStringExtra("payType"));
	}

	/** Fills in the name, an ID card number and the bank card, picks the first bank, binds, and gives the screen started next. */
	private Intent checkAndBind(String payType, int chargeAmount, boolean directionPay, String name, String card) {
		// goldLottery and isDynamic are always false here; only the amount, direction-pay flag and
		// pay type vary between tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifiedRealNameActivity.class)
				.putExtra("chargeAmount", chargeAmount).putExtra("isDirectionPay", directionPay).putExtra("payType", payType)
				.putExtra("goldLottery", false).putExtra("isDynamic", false);
		VerifiedRealNameActivity screen = Robolectric.buildActivity(VerifiedRealNameActivity.class, intent).setup().get();
		((TextView) screen.findViewById(R.id.realNameEdit)).setText(name);
		((TextView) screen.findViewById(R.id.personIdCardEdit)).setText("11010519491231002X");
		((TextView) screen.findViewById(R.id.bankIdCardEdit)).setText(card);
		// Clicking bankName opens the bank choice, which MoneyTestSupport.pickBank(0) answers with
		// its first entry.
		screen.findViewById(R.id.bankName).performClick();
		MoneyTestSupport.pickBank(0);
		screen.findViewById(R.id.completeBinding).performClick();
		// The bind goes through the server, so the test polls with peek, which leaves the intent
		// in place, and only then takes it.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		return shadowOf(screen).getNextStartedActivity();
	}
}
