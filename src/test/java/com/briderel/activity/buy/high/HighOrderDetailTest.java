package com.briderel.activity.buy.high;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static com.briderel.activity.common.login.LoginTestSupport.popupText;
import static com.briderel.activity.lottery.SportsBetSupport.balance;
import static com.briderel.activity.usercenter.MoneyTestSupport.loginAsDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/** The order screen: its basket (add random bets, clear) and the bets the server refuses. */
public class HighOrderDetailTest extends ServerTestBase {

	/** 双色球 opened as the hall opens it, one bet picked and confirmed. */
	static HighOrderDetail orderOfOneSsqBet() {
		Ssq ssq = openFromHall(Ssq.class);
		tap(ssq, 0, 1, 2, 3, 4, 5, 33);
		bottomButton(ssq, "确定");
		return openOrder(ssq);
	}

	@Test
	public void basketTakesRandomBetsAndClears() {
		loginAsDemo();
		HighOrderDetail order = orderOfOneSsqBet();
		double oneBet = yuan(text(order, R.id.betAmount));
		order.findViewById(R.id.jiXuanOne).performClick();
		assertEquals(2, order.currentBasket.getEntryCount());
		assertEquals("2注1倍1期", text(order, R.id.betZhuShu));
		assertEquals(2 * oneBet, yuan(text(order, R.id.betAmount)), 0.001);
		order.findViewById(R.id.jiXuanFive).performClick();
		assertEquals(7, order.currentBasket.getEntryCount());
		assertEquals(7 * oneBet, yuan(text(order, R.id.betAmount)), 0.001);

		order.findViewById(R.id.cleanList).performClick();
		popupButton("是");
		assertEquals(0, order.currentBasket.getEntryCount());

		// an empty basket can't be paid
		order.findViewById(R.id.betBtn).performClick();
		assertEquals("至少选择一注！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chaseOverThreeIssuesIsPaidForAllThree() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		HighOrderDetail order = orderOfOneSsqBet();
		double oneIssue = yuan(text(order, R.id.betAmount));
		((EditText) order.findViewById(R.id.zhuiHaoEdit)).setText("3");
		assertEquals("1注1倍3期", text(order, R.id.betZhuShu));
		assertEquals(3 * oneIssue, yuan(text(order, R.id.betAmount)), 0.001);

		order.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent success = shadowOf(order).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(success.getBooleanExtra("isTurnZhuiHao", false));
		assertEquals(before - 3 * oneIssue, balance(user.getUserno()), 0.001);
	}

	@Test
	public void betOfFiftyYuanOrMoreWithoutPayPasswordAsksToBindOne() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		HighOrderDetail order = orderOfOneSsqBet();
		for (int i = 0; i < 5; i++) {
			order.findViewById(R.id.jiXuanFive).performClick();
		}
		assertTrue(yuan(text(order, R.id.betAmount)) >= 50);
		order.findViewById(R.id.betBtn).performClick();
		assertTrue(popupText(), popupText().contains("请先绑定支付密码"));
		assertNull(shadowOf(order).getNextStartedActivity());
		assertEquals(before, balance(user.getUserno()), 0.001);
	}

	@Test
	public void betBeyondTheBalanceIsRefusedAndOpensRecharge() {
		UserBean user = loginAsNewUser("nomoney" + System.nanoTime() % 100000);
		HighOrderDetail order = orderOfOneSsqBet();
		order.findViewById(R.id.betBtn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(order).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, balance(user.getUserno()), 0.001);
	}
}
