package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;
import com.unionpay.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

/** Recharge: every payment path ends unpaid, the app says so, and the server credits nothing. */
public class RechargeTest extends ServerTestBase {

	@Before
	public void setUp() {
		MoneyTestSupport.loginAsDemo();
		// The charge modes as StartActivity loads and keeps them.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(RechargeTypeConfig.class)
				.saveRechargeSetting(MoneyTestSupport.api().getChargeModes());
	}

	private ActivityController<RechargeActivity> open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
		return Robolectric.buildActivity(RechargeActivity.class, intent).setup();
	}

	/**
	 * Taps confirm until the order goes out: while the screen loads the account it takes no order
	 * (its loading dialog shows).
	 */
	private static void confirm(RechargeActivity screen, java.util.function.BooleanSupplier orderGoneOut) {
		waitFor(() -> {
			if (!orderGoneOut.getAsBoolean()) {
				screen.findViewById(R.id.pay_confirm).performClick();
			}
			return orderGoneOut.getAsBoolean();
		});
	}

	@Test
	public void alipayRechargeStaysUnpaid() {
		String before = MoneyTestSupport.account().getString("balance");
		ActivityController<RechargeActivity> controller = open();
		RechargeActivity screen = controller.get();
		((EditText) screen.findViewById(R.id.edit_recharge_num)).setText("50");
		// The pay SDK answers; the user comes back to the screen, which asks the server for the order.
		confirm(screen, () -> !screen.pendingSignString.isEmpty());
		controller.pause().resume();
		waitFor(() -> LoginTestSupport.popupText().contains(screen.getString(R.string.recharge_fail_pop_content)));
		assertEquals(before, MoneyTestSupport.account().getString("balance"));
	}

	@Test
	public void unionPayCancelStaysUnpaid() {
		// Union pay takes real-name users only.
		MoneyTestSupport.api().bindCertId(MoneyTestSupport.loginAsDemo().getUserno(), "张三", "110101199001011234");
		String before = MoneyTestSupport.account().getString("balance");
		ActivityController<RechargeActivity> controller = open();
		RechargeActivity screen = controller.get();
		// the screen's account reply stores the real name: a tap before it would send the user to verification
		UserUtils users = RoboGuice.getInjector(screen).getInstance(UserUtils.class);
		waitFor(() -> users.getUserBean().getUserAccountBean() != null && "1".equals(users.getUserBean().getUserAccountBean().getIsNameCheck()));
		// The third charge mode the server offers is union pay (upmp).
		ListView modes = screen.findViewById(R.id.rechargeTypeList);
		modes.getAdapter().getView(2, null, modes).performClick();
		((EditText) screen.findViewById(R.id.edit_recharge_num)).setText("100");
		confirm(screen, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(PayActivity.class.getName(), started.intent.getComponent().getClassName());
		// The union pay screen answers at once; its answer comes back to the recharge screen.
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, started.intent).setup().get();
		shadowOf(screen).receiveResult(started.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		controller.pause().resume();
		waitFor(() -> LoginTestSupport.popupText().contains(screen.getString(R.string.recharge_fail_pop_content)));
		assertEquals(before, MoneyTestSupport.account().getString("balance"));
	}

	@Test
	public void amountRulesRefuseBeforeAnyOrder() {
		RechargeActivity screen = open().get();
		EditText amount = screen.findViewById(R.id.edit_recharge_num);
		amount.setText("");
		screen.findViewById(R.id.pay_confirm).performClick();
		assertEquals(screen.getString(R.string.null_money), ShadowToast.getTextOfLatestToast());
		amount.setText("5");
		screen.findViewById(R.id.pay_confirm).performClick();
		assertEquals("充值金额不能低于10元", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.pendingSignString.isEmpty());
	}
}
