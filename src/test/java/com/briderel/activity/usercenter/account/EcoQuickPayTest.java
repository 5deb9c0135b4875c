/*
 * Covers quick-pay screens that go through the pay plugin or the UCF confirm step.
 * PayPluginHelper's test response code decides what the plugin answers, and pluginUnpaid sets it
 * back to cancelled after every test so no later test gets a paid answer. The tests check three
 * things: a declined plugin answer keeps the bind screen open and the balance unchanged while
 * "0000" opens the result page; the UCF confirm screen refuses a wrong code and reports an unpaid
 * order; and a long-pressed card is unbound only with the right pay password, which unbind drives
 * through the dialog.
 */
package com.briderel.activity.usercenter.account;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.common.login.LoginTestSupport.popupText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.model.recharge.RechargeDataBean;
import com.talnotec.information.R;

import pay.PayPluginHelper;

/**
 * Quick pay with a new card (CommonBindBankCardAndPayActivity, as the recharge screen opens it
 * once the real name is checked): the recharge order goes to the pay plugin, and only a paid
 * plugin answer opens the result page.
 */
public class EcoQuickPayTest extends ServerTestBase {

	@After
	public void pluginUnpaid() {
		PayPluginHelper.setTestRespCode(PayPluginHelper.RESP_CANCELLED);
	}

	@Test
	public void onlyAPaidOrderOpensTheResult() {
		String userno = MoneyTestSupport.loginAsDemo().getUserno();
		// Only name and ID are bound here, with empty bank fields; the new login stores them, so
		// the bind screen can prefill the ID.
		MoneyTestSupport.api().bindCertIdBankCard(userno, "", "", "张三", "11010519491231002X");
		MoneyTestSupport.loginAsDemo();
		String balance = MoneyTestSupport.account().getString("balance");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonBindBankCardAndPayActivity.class)
				.putExtra("couponId", "").putExtra("chargeAmount", 100).putExtra("isDirectionPay", false)
				.putExtra("payType", "ecoQuickPay").putExtra("isNameCheck", true).putExtra("goldLottery", false)
				.putExtra("rechargeChannel", "").putExtra("goldExchangeAmount", "");
		CommonBindBankCardAndPayActivity bind = Robolectric.buildActivity(CommonBindBankCardAndPayActivity.class, intent).setup().get();
		assertEquals("11010519491231002X", text(bind, R.id.personIdCardEdit));
		// a credit card's validity month is picked from the date list
		bind.findViewById(R.id.creditCard).performClick();
		bind.findViewById(R.id.selectMonth).performClick();
		// The month list opens in a popup window, the latest one the application recorded, and
		// find locates the ListView inside its content.
		ListView months = MoneyTestSupport.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
		months.getAdapter().getView(2, null, months).findViewById(R.id.dateChangeCheckBox).performClick();
		// Position 2 is the third month, shown as "03".
		assertEquals("03", text(bind, R.id.monthText));
		// Back on the debit-card choice, the card number, bank and phone are filled next.
		bind.findViewById(R.id.chuXuCard).performClick();
		((TextView) bind.findViewById(R.id.bankCardIdEdit)).setText("6222021234567890123");
		bind.findViewById(R.id.bankName).performClick();
		MoneyTestSupport.pickBank(0);
		((TextView) bind.findViewById(R.id.userMobileId)).setText("13800000000");

		// the bank declines: nothing is paid and the screen stays
		PayPluginHelper.setTestRespCode("E001");
		bind.findViewById(R.id.completeBinding).performClick();
		waitFor(() -> "支付异常:".equals(ShadowToast.getTextOfLatestToast()));
		// peek leaves any recorded intent in place; none is expected after a decline.
		assertNull(shadowOf(bind).peekNextStartedActivity());
		assertFalse(bind.isFinishing());
		assertEquals(balance, MoneyTestSupport.account().getString("balance"));

		// The same screen is used again; with "0000" the plugin reports the order paid and the
		// result page opens.
		PayPluginHelper.setTestRespCode("0000");
		bind.findViewById(R.id.completeBinding).performClick();
		waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
		Intent next = shadowOf(bind).getNextStartedActivity();
		assertEquals(EcoQuickPayResultActivity.class.getName(), next.getComponent().getClassName());
		EcoQuickPayResultActivity result = Robolectric.buildActivity(EcoQuickPayResultActivity.class, next).setup().get();
		assertEquals("100元", text(result, R.id.amountTv));
		// The result page shows the order id the bind screen put into its intent.
		assertEquals(next.getStringExtra("orderId"), text(result, R.id.orderIdTv));
		result.findViewById(R.id.confirmBtn).performClick();
		// Confirming on the result page sets RESULT_OK for its caller.
		assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
	}

	/**
	 * UcfQuickPayConfirmActivity for a recharge order: its get-code button has the server send a
	 * code; a wrong code is refused, the right one finds the order unpaid and nothing is credited.
	 */
	@Test
	public void ucfConfirmFindsTheOrderUnpaid() {
		String userno = MoneyTestSupport.loginAsDemo().getUserno();
		String balance = MoneyTestSupport.account().getString("balance");
		RechargeDataBean order = new RechargeDataBean();
		order.setUserNo(userno);
		order.setRechargeType("ucfQuickPay");
		order.setAmount("100");
		// The order is created through the API, not through a screen, and its id is read from the
		// JSON reply.
		String orderId = JSONObject.parseObject(MoneyTestSupport.api().submitRecharge(null, order)).getString("orderId");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UcfQuickPayConfirmActivity.class)
				.putExtra("orderId", orderId).putExtra("bankPhone", LoginTestSupport.DEMO_PHONE);
		UcfQuickPayConfirmActivity screen = Robolectric.buildActivity(UcfQuickPayConfirmActivity.class, intent).setup().get();
		// The tip shows the phone with its middle four digits masked.
		assertEquals("请您输入手机号138****0000收到的支付验证码，如长时间未收到请重新获取。", text(screen, R.id.phone_tips_text));
		screen.findViewById(R.id.btnYanZhengMa).performClick();
		// The code button is hidden once the server has answered the send, which is the sign that
		// a code went out.
		waitFor(() -> screen.findViewById(R.id.btnYanZhengMa).getVisibility() == View.GONE);
		String code = LoginTestSupport.smsCode(LoginTestSupport.DEMO_PHONE);

		// Appending a digit gives a code that can never equal the one sent.
		LoginTestSupport.type(screen, R.id.editTextCode, code + "0");
		screen.findViewById(R.id.completeBinding).performClick();
		// This screen reports errors in a popup rather than a toast, so popupText is polled.
		waitFor(() -> popupText().contains("验证码错误"));
		LoginTestSupport.type(screen, R.id.editTextCode, code);
		screen.findViewById(R.id.completeBinding).performClick();
		waitFor(() -> popupText().contains("充值未完成"));
		// Passing popupText() as the message shows the full text if the prefix check fails.
		assertTrue(popupText(), popupText().startsWith("支付失败"));
		// The balance is unchanged, so the unpaid order credited nothing.
		assertEquals(balance, MoneyTestSupport.account().getString("balance"));
	}

	/** Long-pressing a listed card asks for the pay password; a wrong one keeps the card, the right one unbinds it. */
	@Test
	public void cardIsUnboundWithThePayPassword() {
		String userno = MoneyTestSupport.loginAsDemo().getUserno();
		MoneyTestSupport.api().bindCertIdBankCard(userno, "中国银行", "6228481234567890", "张三", "11010519491231002X");
		MoneyTestSupport.api().setPayPasswordSimple(userno, "pay12345");
		// The list screen is given the server's card-list JSON through the cardListData extra
		// instead of fetching it itself.
		String cards = JSONObject.parseObject(MoneyTestSupport.api().getChargeBankList(userno, "ecoQuickPay")).getString("result");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonBankCardListActivity.class)
				.putExtra("couponId", "").putExtra("chargeAmount", 100).putExtra("isDirectionPay", false)
				.putExtra("payType", "ecoQuickPay").putExtra("goldLottery", false).putExtra("isNameCheck", true)
				.putExtra("rechargeChannel", "").putExtra("goldExchangeAmount", "").putExtra("cardListData", cards);
		CommonBankCardListActivity list = Robolectric.buildActivity(CommonBankCardListActivity.class, intent).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.bankCardListView);
		assertEquals(1, rows.getAdapter().getCount());

		unbind(rows, "wrong123");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After the wrong password the row is still there.
		assertEquals(1, rows.getAdapter().getCount());
		unbind(rows, "pay12345");
		waitFor(() -> rows.getAdapter().getCount() == 0);
		// Once the card is unbound, the server's list answers with error code "1001" instead of a
		// result.
		assertEquals("1001", JSONObject.parseObject(MoneyTestSupport.api().getChargeBankList(userno, "ecoQuickPay")).getString("errorCode"));
	}

	private static void unbind(ListView rows, String payPassword) {
		// The listener is called directly with position 0 and a freshly built row, in place of a
		// real touch on the first card.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
		// The long press opens the pay-password dialog, the latest one shown.
		Dialog ask = ShadowDialog.getLatestDialog();
		((TextView) ask.findViewById(R.id.payPwdEdit)).setText(payPassword);
		ask.findViewById(R.id.window_ok).performClick();
	}
}
