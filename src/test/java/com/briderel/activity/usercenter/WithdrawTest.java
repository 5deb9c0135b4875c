/*
 * Robolectric tests of the withdraw screen against the test server. setUp binds a card and a pay
 * password through the server API and logs in again. Each test drives the screen's amount field,
 * confirm button and pay-password dialog, then compares the server's account before and after. The
 * last test checks that the page is dropped from the shared system service once it is destroyed.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.controller.service.QmcSystemService;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

/** Withdraw: the amount leaves the withdrawable balance once the pay password is right. */
public class WithdrawTest extends ServerTestBase {

	@Before
	public void setUp() {
		// A bank card and a pay password, set as the account screens set them; then a fresh login
		// so the stored user carries them.
		UserBean user = MoneyTestSupport.loginAsDemo();
		MoneyTestSupport.api().bindCertIdBankCard(user.getUserno(), "中国银行", "6222020200112233", "张三", "110101199001011234");
		MoneyTestSupport.api().setPayPasswordSimple(user.getUserno(), "654321");
		MoneyTestSupport.loginAsDemo();
	}

	private WithdrawMoneyActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class);
		return Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
	}

	/** Types the amount, confirms and gives the pay password in the dialog that opens. */
	private static void withdraw(WithdrawMoneyActivity screen, String amount, String payPassword) {
		((EditText) screen.findViewById(R.id.edit_withdrawal_num)).setText(amount);
		screen.findViewById(R.id.btn_confirm).performClick();
		// The pay-password dialog must be the latest one shown, so no other dialog may open
		// between the click and this lookup.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.payPwdEdit)).setText(payPassword);
		dialog.findViewById(R.id.window_ok).performClick();
	}

	@Test
	public void withdrawOpensSuccessScreen() {
		String before = MoneyTestSupport.account().getString("drawBalance");
		WithdrawMoneyActivity screen = open();
		withdraw(screen, "30", "654321");
		// The screen finishes only after the server has accepted the withdrawal, and it starts the
		// success screen at the same time.
		waitFor(screen::isFinishing);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(WithdrawMoneySuccessActivity.class.getName(), next.getComponent().getClassName());
		// The typed "30" comes back with two decimals as "30.00".
		assertEquals("30.00", next.getStringExtra("withdrawalMoney"));
		// drawBalance is read in yuan; for example, a before value of "100.00" expects 70.0,
		// within 0.001.
		double left = Double.parseDouble(before) - 30;
		assertEquals(left, Double.parseDouble(MoneyTestSupport.account().getString("drawBalance")), 0.001);
		WithdrawMoneySuccessActivity success = Robolectric.buildActivity(WithdrawMoneySuccessActivity.class, next).setup().get();
		// The success text carries a 元 unit, which is stripped before comparing.
		assertEquals("30.00", ((TextView) success.findViewById(R.id.textWithdrawalSuccessValue)).getText().toString().replace("元", ""));
	}

	@Test
	public void wrongPasswordAndOverdraftAreRefused() {
		JSONObject before = MoneyTestSupport.account();
		WithdrawMoneyActivity screen = open();
		withdraw(screen, "20", "000000");
		// The wrong password "000000" reaches the server, and the server's refusal comes back as a
		// toast.
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(screen);

		// More than the withdrawable balance the screen shows never reaches the server.
		ShadowToast.reset();
		((EditText) screen.findViewById(R.id.edit_withdrawal_num)).setText("100000");
		screen.findViewById(R.id.btn_confirm).performClick();
		// The toast is read without waiting, so the over-balance refusal happens on the screen
		// before any request.
		assertEquals(screen.getString(R.string.over_balance), ShadowToast.getTextOfLatestToast());
		// The balance is compared with the one taken before the wrong-password attempt, so that
		// refusal must have moved nothing either.
		assertEquals(before.getString("drawBalance"), MoneyTestSupport.account().getString("drawBalance"));
		assertEquals(false, screen.isFinishing());
	}

	/** Back from the page, the system service (a singleton) no longer keeps it for its replies. */
	@Test
	public void closedPageLeavesSystemService() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class);
		ActivityController<WithdrawMoneyActivity> controller = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup();
		controller.get().findViewById(R.id.backFinishBtn).performClick();
		// The activity is taken through pause, stop and destroy after the back button, so its
		// teardown has run before the service's listener list is read.
		controller.pause().stop().destroy();
		QmcSystemService service = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(QmcSystemService.class);
		assertFalse(((java.util.List<?>) serviceState(service, "listeners")).contains(controller.get()));
	}
}
