/*
 * Sets a pay password on the demo account through the server API and builds an SSQ order large
 * enough to need it. It then pays twice through the pay dialog. The wrong password must show the
 * wrong-password toast and leave the balance unchanged. The right one must open BetSuccessActivity
 * and take exactly the order amount. The pay helper taps the bet button and fills the latest
 * dialog, so it needs that dialog to open during the tap.
 */
package com.briderel.activity.buy.high;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static com.briderel.activity.lottery.SportsBetSupport.balance;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static com.briderel.activity.usercenter.MoneyTestSupport.loginAsDemo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/** A bet beyond the free amount is paid only with the user's pay password, typed in the pay dialog. */
public class PayPasswordBetTest extends ServerTestBase {

	@Test
	public void betBeyondTheFreeAmountNeedsThePayPassword() {
		// The password is set on the server for the demo userno; the user is then logged in again,
		// and the balance checks use the bean from the last login.
		api().setPayPasswordSimple(loginAsDemo().getUserno(), "pay12345");
		LoginTestSupport.login("demo", "123456");
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		HighOrderDetail order = HighOrderDetailTest.orderOfOneSsqBet();
		// Twenty-five random bets join the one picked, enough that paying asks for the password.
		for (int i = 0; i < 5; i++) {
			order.findViewById(R.id.jiXuanFive).performClick();
		}
		double amount = yuan(text(order, R.id.betAmount));

		// The order screen stays open after the refusal, so the same order is paid again below.
		pay(order, "wrong999");
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before, balance(user.getUserno()), 0.001);

		pay(order, "pay12345");
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		assertEquals(BetSuccessActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
		assertEquals(before - amount, balance(user.getUserno()), 0.001);
	}

	private static void pay(HighOrderDetail order, String password) {
		order.findViewById(R.id.betBtn).performClick();
		// The latest dialog Robolectric recorded must be the one the tap opened; window_ok submits
		// the typed password.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.payPwdEdit)).setText(password);
		dialog.findViewById(R.id.window_ok).performClick();
	}
}
