/*
 * Pays one 双色球 bet as the demo user through the shared hall helpers. It then follows the success
 * screen's 查看详情 button to the order detail and checks the lottery, order id, amount, multiple and
 * numbers there. The amount is read from the order screen before paying, so the detail is compared
 * with what was actually charged.
 */
package com.briderel.activity.usercenter;

import static com.briderel.activity.buy.high.DigitalBetSupport.bottomButton;
import static com.briderel.activity.buy.high.DigitalBetSupport.openFromHall;
import static com.briderel.activity.buy.high.DigitalBetSupport.openOrder;
import static com.briderel.activity.buy.high.DigitalBetSupport.pay;
import static com.briderel.activity.buy.high.DigitalBetSupport.tap;
import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.buy.high.DigitalBetSupport.yuan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.lottery.ssq.Ssq;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The order detail that the bet success screen opens ("查看详情") shows the bet just paid. */
public class OrderDetailTest extends ServerTestBase {

	@Test
	public void paidBetShowsItsLotteryAmountAndCode() {
		MoneyTestSupport.loginAsDemo();
		Ssq ssq = openFromHall(Ssq.class);
		tap(ssq, 0, 1, 2, 3, 4, 5, 33);			// red 01-06, blue 01
		bottomButton(ssq, "确定");
		HighOrderDetail order = openOrder(ssq);
		// yuan turns the shown amount into a number, so it can be compared with formMoney's plain
		// decimal text.
		double paid = yuan(text(order, R.id.betAmount));
		BetSuccessActivity done = pay(order);

		done.findViewById(R.id.checkOrderBtn).performClick();
		// The detail may be started only after a server call, so the intent is peeked without
		// taking it until it appears, and then taken.
		waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
		Intent next = shadowOf(done).getNextStartedActivity();
		MoneyDetailCommonActivity detail = Robolectric.buildActivity(MoneyDetailCommonActivity.class, next).setup().get();
		// The 待开奖 state is waited on as the sign that the server's answer has filled the detail;
		// the other fields are read only after it.
		waitFor(() -> "待开奖".equals(text(detail, R.id.textDDZTValue)));
		assertEquals("双色球", text(detail, R.id.lotteryName));
		assertEquals(done.getIntent().getStringExtra("orderId"), text(detail, R.id.orderId));
		assertEquals(paid, Double.parseDouble(text(detail, R.id.formMoney)), 0.001);
		// The bet was placed once, so its info ends with a multiple of 1倍.
		assertTrue(text(detail, R.id.currentBetInfo).endsWith("1倍"));
		// The plan text is passed as the message, so a failure shows what the detail actually
		// listed.
		assertTrue(text(detail, R.id.fangAnDetail), text(detail, R.id.fangAnDetail).contains("01,02,03,04,05,06"));
	}
}
