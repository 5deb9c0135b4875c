/*
 * Covers recharge channels one at a time on RechargeActivity. Each test picks a charge mode by its
 * type, types an amount and confirms until the order leaves. It then checks where the order went
 * (an SDK screen, a pay page or a card binding screen) and that the balance read in setUp is
 * unchanged. Shared state is the before field plus the SDKs' static test settings, which tests set
 * before paying and the teardown puts back. A return from a channel is simulated by pause then
 * resume, which makes the screen ask the server about the order.
 */
package com.briderel.activity.usercenter;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.DirectionPaySuccessActivity;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.usercenter.account.BindBankCardAndPayActivity;
import com.briderel.activity.usercenter.account.CommonBindBankCardAndPayActivity;
import com.briderel.caipiao.wxapi.WXPayEntryActivity;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.model.recharge.PayTypeBean;
import com.jdpaysdk.author.b_2;
import com.talnotec.information.R;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umpay.quickpay.UmpayQuickPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import roboguice.RoboGuice;

/**
 * The recharge channels RechargeTest leaves: each makes its order on the server and hands it to
 * its pay SDK or page, whose unpaid answer leaves the balance; the server, asked on return, says
 * unpaid. (llPay and the H5 type "2" modes take ucfPay's pay page; qqPayPlus alipayPlus's.)
 */
public class RechargeChannelsTest extends ServerTestBase {

	/**
	 * The balance is kept as the account's string, so any change at all, however small, fails the
	 * comparison.
	 */
	private String before;

	@Before
	public void setUp() {
		String userno = MoneyTestSupport.loginAsDemo().getUserno();
		// The real name is bound before every test, since union pay takes real-name users only and
		// all channels share the account.
		MoneyTestSupport.api().bindCertId(userno, "张三", "110101199001011234");
		// The server's charge modes are saved before any screen opens, so every screen built later
		// finds them.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(RechargeTypeConfig.class)
				.saveRechargeSetting(MoneyTestSupport.api().getChargeModes());
		// Read last, after login and binding, so it is the balance every channel is compared
		// against.
		before = MoneyTestSupport.account().getString("balance");
	}

	@After
	public void standInsUnpaid() {
		WXAPIFactory.setTestWXAppInstalled(false);
		WXAPIFactory.setTestPayErrCode(BaseResp.ERR_USER_CANCEL);
		PayTask.setTestResultStatus(PayTask.STATUS_CANCELLED);
	}

	private static ActivityController<RechargeActivity> open(Intent intent) {
		return Robolectric.buildActivity(RechargeActivity.class, intent).setup();
	}

	private static Intent recharge() {
		return new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
	}

	/** Picks the charge mode by its type (opening "more" first), types the amount and confirms until the order is out. */
	private static void pay(RechargeActivity screen, String type, String amount, BooleanSupplier orderGoneOut) {
		// Opening more first lists every mode. The loop clicks each row whose type matches, so if
		// a type appeared twice the last one would stay picked.
		screen.findViewById(R.id.more_recharge_type).performClick();
		ListView modes = screen.findViewById(R.id.rechargeTypeList);
		for (int i = 0; i < modes.getAdapter().getCount(); i++) {
			if (type.equals(((PayTypeBean) modes.getAdapter().getItem(i)).getRechargeType())) {
				modes.getAdapter().getView(i, null, modes).performClick();
			}
		}
		// A null amount keeps whatever the field holds: the 200 typed by the ucfPay test, or the
		// amount the direction pay intent supplies.
		if (amount != null) {
			((EditText) screen.findViewById(R.id.edit_recharge_num)).setText(amount);
		}
		// Confirm is tapped only while the order hasn't gone out. The screen takes no order while
		// it loads the account, and tapping stops as soon as the condition holds.
		waitFor(() -> {
			if (!orderGoneOut.getAsBoolean()) {
				screen.findViewById(R.id.pay_confirm).performClick();
			}
			return orderGoneOut.getAsBoolean();
		});
	}

	/** Back on the screen it asks the server for the order, which is unpaid: it says so, and nothing is credited. */
	private void backUnpaid(ActivityController<RechargeActivity> controller) {
		RechargeActivity screen = controller.get();
		// Pausing and resuming stands for the user coming back from the channel, which makes the
		// screen query the order.
		controller.pause().resume();
		waitFor(() -> LoginTestSupport.popupText().contains(screen.getString(R.string.recharge_fail_pop_content)));
		assertEquals(before, MoneyTestSupport.account().getString("balance"));
	}

	private static Intent nextForResult(Activity screen, Class<?> expected) {
		// Each call takes the next recorded start for result, so a second call in one test sees a
		// later intent.
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(expected.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	/** WeChat answers at its result screen: cancelled says failed, a test-set paid says paid; the server still credits nothing. */
	@Test
	public void wechatResultScreen() {
		WXAPIFactory.setTestWXAppInstalled(true);
		// Runs the flow twice, once with the cancel code and once with 0. The result screen shows
		// "支付失败!code=-2" for the first and "支付成功!code= 0" for the second.
		for (int errCode : new int[] {BaseResp.ERR_USER_CANCEL, 0}) {
			WXAPIFactory.setTestPayErrCode(errCode);
			ActivityController<RechargeActivity> controller = open(recharge());
			RechargeActivity screen = controller.get();
			// WeChat's answer screen is started through the application rather than the recharge
			// screen, so the application's shadow is watched.
			pay(screen, "wechatPayPlus", "50", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
			assertEquals(errCode == 0 ? "支付成功!code= 0" : "支付失败!code=-2", text(result, R.id.result_show_text));
			assertTrue(result.isFinishing());
			controller.pause().resume();
			// transactionId being emptied after resume marks the server query as done. Even after
			// WeChat says paid, the balance must not change.
			waitFor(() -> screen.transactionId.isEmpty());
			assertEquals(before, MoneyTestSupport.account().getString("balance"));
		}
	}

	@Test
	public void umpayQuickPayCancelled() {
		ActivityController<RechargeActivity> controller = open(recharge());
		RechargeActivity screen = controller.get();
		pay(screen, "spay", "50", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent started = nextForResult(screen, UmpayQuickPayActivity.class);
		// The signature must begin with out_trade_no set to the screen's own transactionId, which
		// ties the SDK call to the server's order.
		assertTrue(started.getStringExtra("signature").startsWith("out_trade_no=" + screen.transactionId + "&"));
		UmpayQuickPayActivity ump = Robolectric.buildActivity(UmpayQuickPayActivity.class, started).setup().get();
		// Robolectric doesn't deliver the Umpay screen's answer, so its result code and intent are
		// passed back by hand.
		shadowOf(screen).receiveResult(started, shadowOf(ump).getResultCode(), shadowOf(ump).getResultIntent());
		backUnpaid(controller);
	}

	/** ucfPay takes 200 yuan and up, then opens the server's pay page for its order. */
	@Test
	public void ucfPayOpensThePayPage() {
		ActivityController<RechargeActivity> controller = open(recharge());
		RechargeActivity screen = controller.get();
		// At 100 yuan this channel only shows its minimum toast, so confirming stops when the
		// toast appears and no order is started.
		pay(screen, "ucfPay", "100", () -> "限200元以上使用，你可以尝试其他充值方式。".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) screen.findViewById(R.id.edit_recharge_num)).setText("200");
		// ucfPay is still picked, and the null amount keeps the 200 just typed.
		pay(screen, "ucfPay", null, () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent page = nextForResult(screen, CommonH5LoadActivity.class);
		// The page gets the amount in fen: 200 yuan × 100 = 20000.
		assertTrue(page.getStringExtra("linkUrl").contains("id=" + screen.transactionId + "&amount=20000"));
		// A cancelled result with no data stands for the user closing the page.
		shadowOf(screen).receiveResult(page, Activity.RESULT_CANCELED, null);
		backUnpaid(controller);
	}

	@Test
	public void alipayPlusOpensItsPage() {
		ActivityController<RechargeActivity> controller = open(recharge());
		RechargeActivity screen = controller.get();
		pay(screen, "alipayPlus", "50", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent page = nextForResult(screen, ActionDetailActivity.class);
		assertEquals("alipayPlus", page.getStringExtra("urlType"));
		assertTrue(page.getStringExtra("linkUrl").contains("id=" + screen.transactionId));
		shadowOf(screen).receiveResult(page, Activity.RESULT_CANCELED, null);
		backUnpaid(controller);
	}

	@Test
	public void jdPayIsHandedTheServersOrder() {
		ActivityController<RechargeActivity> controller = open(recharge());
		RechargeActivity screen = controller.get();
		// No screen is started for this channel; the order is out once transactionId is set, and
		// b_2 must have received that same id.
		pay(screen, "jdSdkPay", "50", () -> !screen.transactionId.isEmpty());
		assertEquals(screen.transactionId, b_2.getLastOrderId());
		backUnpaid(controller);
	}

	/** The voice pay page takes the amount in fen; no order is made here. */
	@Test
	public void payecoOpensVoicePay() {
		RechargeActivity screen = open(recharge()).get();
		pay(screen, "payeco", "100", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActionDetailActivity.class.getName(), page.getComponent().getClassName());
		// 100 yuan is passed as 100 × 100 = 10000 fen.
		assertTrue(page.getStringExtra("linkUrl").endsWith("&amount=10000"));
	}

	/** The scan code screen shows the order's number; the screen doesn't query it. */
	@Test
	public void scanCodeOpensItsScreen() {
		ActivityController<RechargeActivity> controller = open(recharge());
		RechargeActivity screen = controller.get();
		pay(screen, "scanCodePay", "50", () -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent next = shadowOf(screen).getNextStartedActivity();
		ScannerCodePayActivity code = Robolectric.buildActivity(ScannerCodePayActivity.class, next).setup().get();
		assertEquals("订单编号：" + screen.transactionId, text(code, R.id.transactionIdView));
		assertEquals("扫码支付", text(code, R.id.topCenterTitle));
		// No return is simulated here, so the balance is compared straight after the code screen
		// opens.
		assertEquals(before, MoneyTestSupport.account().getString("balance"));
	}

	/** Both bank card flows open their card binding when the user has no card. */
	@Test
	public void cardChannelsOpenBinding() {
		RechargeActivity screen = open(recharge()).get();
		pay(screen, "nowPay", "50", () -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent next = nextForResult(screen, BindBankCardAndPayActivity.class);
		// 50 yuan reaches the binding screen as 5000 fen.
		assertEquals(5000, next.getIntExtra("chargeAmount", 0));

		// A second screen is opened because the first one has already started its binding.
		RechargeActivity eco = open(recharge()).get();
		pay(eco, "ecoQuickPay", "50", () -> shadowOf(eco).peekNextStartedActivityForResult() != null);
		next = nextForResult(eco, CommonBindBankCardAndPayActivity.class);
		assertEquals("ecoQuickPay", next.getStringExtra("payType"));
	}

	/** A bet beyond the balance, paid by recharge (as HighOrderDetail opens it). */
	private Intent directionPay() {
		// This logs in again as the same demo user, so the before value read in setUp still
		// applies.
		MoneyTestSupport.basketBeyondBalance(MoneyTestSupport.loginAsDemo().getUserno());
		// The amounts are sent as display text with 元, the way the order screen passes them.
		return recharge().putExtra("isDirectionPay", true).putExtra("orderAmount", "1000元")
				.putExtra("turnDirection", "puTongBet").putExtra("couponAmount", "0元");
	}

	/**
	 * Even a paid Alipay answer ends on the direction pay result screen with the server's (unpaid)
	 * state, which its retry asks the server for again.
	 */
	@Test
	public void directionPayResultScreen() {
		// The SDK answer is set before the screen opens; the teardown puts it back to cancelled.
		PayTask.setTestResultStatus("9000");
		ActivityController<RechargeActivity> controller = open(directionPay());
		RechargeActivity screen = controller.get();
		// No amount is typed, because the direction pay intent carries it; a non-empty sign string
		// means the order was handed to Alipay.
		pay(screen, "alipaySecurity", null, () -> !screen.pendingSignString.isEmpty());
		controller.pause().resume();
		waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent next = nextForResult(screen, DirectionPaySuccessActivity.class);
		DirectionPaySuccessActivity result = Robolectric.buildActivity(DirectionPaySuccessActivity.class, next).setup().get();
		assertEquals("支付失败", text(result, R.id.stateDescription));
		// The retry button is disabled while it asks the server again. Waiting until it is enabled
		// with the same failed text shows that the second answer came back unpaid too.
		result.findViewById(R.id.faileBtn).performClick();
		assertFalse(result.findViewById(R.id.faileBtn).isEnabled());
		waitFor(() -> "支付失败".equals(text(result, R.id.stateDescription)) && result.findViewById(R.id.faileBtn).isEnabled());
		assertEquals(before, MoneyTestSupport.account().getString("balance"));
	}

	/** From an H5 page the order's state goes back to the page as the screen's result. */
	@Test
	public void h5DirectionPayAnswersThePage() {
		// The H5 flag with an empty channel makes the screen answer through its result rather than
		// open a result screen.
		ActivityController<RechargeActivity> controller = open(directionPay().putExtra("isH5DirectionPayTurn", true)
				.putExtra("rechargeChannel", ""));
		RechargeActivity screen = controller.get();
		pay(screen, "alipaySecurity", null, () -> !screen.pendingSignString.isEmpty());
		controller.pause().resume();
		waitFor(() -> shadowOf(screen).getResultIntent() != null);
		JSONObject order = JSONObject.parseObject(shadowOf(screen).getResultIntent().getStringExtra("orderInfo"));
		// The server's status for the order is "0", its unpaid state, and the order id in the
		// result must match the screen's own.
		assertEquals("0", order.getString("status"));
		assertEquals(screen.orderId, order.getString("orderId"));
		// The result is set but the screen stays open.
		assertFalse(screen.isFinishing());
		assertEquals(before, MoneyTestSupport.account().getString("balance"));
	}
}
