/*
 * Tests the quick-pay card list and the bind screen it opens. openList builds the list with the
 * extras the recharge screen passes and waits for the server's answer, either card rows or the
 * no-card toast. openBind goes from the list's add row to the bind screen and fills every field
 * but the SMS code. requestCode taps the code button and reads the code the server logged for the
 * demo phone. Card counts are compared before and after each step because the server keeps bound
 * cards across the tests of the class.
 */
package com.briderel.activity.usercenter.account;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.common.login.LoginTestSupport.string;
import static com.briderel.activity.common.login.LoginTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.talnotec.information.R;

/**
 * Quick-pay bank cards: the card list the recharge screen opens, a card bound (and paid with) on
 * the bind screen it leads to, and paying with a listed card.
 */
public class BankCardTest extends ServerTestBase {

	/**
	 * Masked card numbers are checked against this number's last four digits, "0123".
	 */
	private static final String CARD = "6222021234567890123";

	@Before
	public void login() {
		LoginTestSupport.loginAsDemo();
	}

	/**
	 * The card list as RechargeActivity.openBankCardList opens it, once the server answered: with
	 * the cards, or with its notice that none is bound.
	 */
	private static BankCardListActivity openList() {
		// Counting toasts first means only a toast shown after this point can end the wait, not
		// one left over from an earlier step.
		int toasts = ShadowToast.shownToastCount();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankCardListActivity.class)
				.putExtra("chargeAmount", 100).putExtra("isNameCheck", false).putExtra("isDirectionPay", false);
		BankCardListActivity list = Robolectric.buildActivity(BankCardListActivity.class, intent).setup().get();
		// The list can be empty, so the wait also ends on the no-card toast; either way the server
		// has answered.
		waitFor(() -> cards(list).getAdapter().getCount() > 0
				|| (ShadowToast.shownToastCount() > toasts && "尚未绑定银行卡".equals(ShadowToast.getTextOfLatestToast())));
		return list;
	}

	private static ListView cards(Activity list) {
		return (ListView) list.findViewById(R.id.cardInfoListView);
	}

	/** Opens the bind screen from the list's "add a card" row and fills a debit card, all but the SMS code. */
	private static BindBankCardAndPayActivity openBind(BankCardListActivity list) {
		list.findViewById(R.id.addNewBankCard).performClick();
		// getNextStartedActivity also removes the recorded intent, so a later call will not see it
		// again.
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(BindBankCardAndPayActivity.class.getName(), next.getComponent().getClassName());
		BindBankCardAndPayActivity bind = Robolectric.buildActivity(BindBankCardAndPayActivity.class, next).setup().get();
		type(bind, R.id.personIdCardEdit, "11010519491231002X");
		type(bind, R.id.bankCardIdEdit, CARD);
		bind.findViewById(R.id.bankName).performClick();
		// pickBank(0) takes the first bank of the list the bankName click opened.
		MoneyTestSupport.pickBank(0);
		type(bind, R.id.userMobileId, LoginTestSupport.DEMO_PHONE);
		return bind;
	}

	/** Taps the SMS code button and gives the code the server sent to the phone. */
	private static String requestCode(BindBankCardAndPayActivity bind) {
		// The server logs one line per code sent. Counting first makes the wait end only on the
		// code this tap produced, so smsCode returns the fresh code.
		int sent = LoginTestSupport.logCount("SMS code for " + LoginTestSupport.DEMO_PHONE);
		bind.findViewById(R.id.identifyingCode).performClick();
		waitFor(() -> LoginTestSupport.logCount("SMS code for " + LoginTestSupport.DEMO_PHONE) > sent);
		// the reply starts the resend countdown on the button
		waitFor(() -> text(bind, R.id.identifyingCode).endsWith("s后重新发送"));
		return LoginTestSupport.smsCode(LoginTestSupport.DEMO_PHONE);
	}

	@Test
	public void boundCardShowsInTheList() {
		BankCardListActivity list = openList();
		int bound = cards(list).getAdapter().getCount();
		BindBankCardAndPayActivity bind = openBind(list);
		String bank = text(bind, R.id.bankNameText);
		type(bind, R.id.verificationCode, requestCode(bind));
		bind.findViewById(R.id.completeBinding).performClick();
		waitFor(bind::isFinishing);
		// The bind screen reports RESULT_OK to the list that started it.
		assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

		BankCardListActivity again = openList();
		// The new card is appended: with `bound` cards before, it sits at index `bound`, for
		// example index 0 when the list started empty.
		assertEquals(bound + 1, cards(again).getAdapter().getCount());
		View row = cards(again).getAdapter().getView(bound, null, cards(again));
		assertEquals(bank, ((TextView) row.findViewById(R.id.bankCardName)).getText().toString());
		assertTrue(((TextView) row.findViewById(R.id.bankCardNo)).getText().toString().endsWith("0123"));
	}

	/** A wrong SMS code and a bad ID number are refused, and no card is bound. */
	@Test
	public void bindingNeedsTheRightCodeAndId() {
		BankCardListActivity list = openList();
		int bound = cards(list).getAdapter().getCount();
		BindBankCardAndPayActivity bind = openBind(list);
		requestCode(bind);
		type(bind, R.id.verificationCode, "000000");
		bind.findViewById(R.id.completeBinding).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bind.isFinishing());

		// The shorter ID fails the screen's length check before any request is sent, so the toast
		// is compared at once.
		type(bind, R.id.personIdCardEdit, "1101051949123100");
		bind.findViewById(R.id.completeBinding).performClick();
		assertEquals(string(R.string.person_idcard_illegal_length), ShadowToast.getTextOfLatestToast());
		assertFalse(bind.isFinishing());
		// A fresh list read from the server shows the same count as before, so neither refused
		// attempt bound a card.
		assertEquals(bound, cards(openList()).getAdapter().getCount());
	}

	/**
	 * Paying with a listed card: without the pay password, and with a wrong one, it is refused; with
	 * the right one the recharge order is opened and the list closes, the balance unchanged until
	 * the bank pays.
	 */
	@Test
	public void payingWithACardNeedsThePayPassword() {
		String userno = MoneyTestSupport.loginAsDemo().getUserno();
		// The card and pay password are set straight through the API so the list has a card to pay
		// with.
		MoneyTestSupport.api().bindCertIdBankCard(userno, "中国银行", "6228481234567890", "张三", "11010519491231002X");
		MoneyTestSupport.api().setPayPasswordSimple(userno, "pay12345");
		String balance = MoneyTestSupport.account().getString("balance");
		BankCardListActivity list = openList();
		list.findViewById(R.id.ImmediateRecharge).performClick();
		// An empty pay password is refused on the screen with no server call.
		assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
		type(list, R.id.payPasswordEdit, "wrong123");
		list.findViewById(R.id.ImmediateRecharge).performClick();
		waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(list.isFinishing());
		type(list, R.id.payPasswordEdit, "pay12345");
		list.findViewById(R.id.ImmediateRecharge).performClick();
		waitFor(list::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		// Opening the recharge order credits nothing; the balance stays until the bank pays.
		assertEquals(balance, MoneyTestSupport.account().getString("balance"));
	}
}
