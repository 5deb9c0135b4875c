/*
 * Plays 双色球 from the hall in three ways: a plain pick paid from the demo user's balance, a 胆拖 pick
 * chosen from the play menu, and the bottom bar's pick rules. Balls are tapped by index across the
 * screen's ball groups, and bottomSummary gives the live count and price at 2 yuan a bet. Orders
 * open through openOrder and are paid through pay. The charge is checked against the amount the
 * order screen shows.
 */
package com.briderel.activity.lottery.ssq;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static com.briderel.activity.common.login.LoginTestSupport.popupText;
import static com.briderel.activity.lottery.SportsBetSupport.balance;
import static com.briderel.activity.lottery.SportsBetSupport.findText;
import static com.briderel.activity.usercenter.MoneyTestSupport.loginAsDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/** 双色球: pick 6 red and 1 blue, confirm the order, pay from the balance. */
public class SsqTest extends ServerTestBase {

	@Test
	public void pickedBetIsPaidFromTheBalance() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		Ssq ssq = openFromHall(Ssq.class);
		// The prize pool text appears once the issue data is in, and the pick waits for it.
		waitFor(() -> findText(ssq.getWindow().getDecorView(), "奖池：600000000元") != null);
		tap(ssq, 0, 1, 2, 3, 4, 5, 33);			// red 01-06, blue 01
		assertEquals("共1注 2元", bottomSummary(ssq));
		bottomButton(ssq, "确定");

		HighOrderDetail order = openOrder(ssq);
		assertEquals("01  02  03  04  05  06  01", text(order, R.id.lotteryCodes));
		assertEquals("双色球 1注  2元", text(order, R.id.zhuShuAndAmount));
		// Parses the order's amount, so the balance check uses what the order asked for rather
		// than a fixed 2.
		double amount = yuan(text(order, R.id.betAmount));

		BetSuccessActivity done = pay(order);
		assertEquals("双色球购买成功", text(done, R.id.LotteryNameText));
		assertEquals(before - amount, balance(user.getUserno()), 0.001);
	}

	/** The play menu offers 胆拖: one red dan, six red tuo and one blue make C(6,5) = 6 bets. */
	@Test
	public void dantuoPickFromThePlayMenu() {
		Ssq ssq = openFromHall(Ssq.class);
		// Tapping the title opens the play menu. Choosing 胆拖投注 rebuilds the balls into three
		// groups, which is why the taps that follow use higher indexes.
		ssq.findViewById(R.id.topTitleLayout).performClick();
		popupButton("胆拖投注");
		assertEquals(3, ssq.ballGroups.length);
		tap(ssq, 0, 34, 35, 36, 37, 38, 39, 66);	// dan red 01, tuo red 02-07, blue 01
		assertEquals("共6注 12元", bottomSummary(ssq));
		bottomButton(ssq, "确定");
		assertEquals("6注1倍1期", text(openOrder(ssq), R.id.betZhuShu));
	}

	@Test
	public void pickRules() {
		Ssq ssq = openFromHall(Ssq.class);
		// 5 red and 1 blue is short of a bet: refused with the rule, no order screen
		tap(ssq, 0, 1, 2, 3, 4, 33);
		assertEquals("共0注 0元", bottomSummary(ssq));
		bottomButton(ssq, "确定");
		assertNull(shadowOf(ssq).getNextStartedActivity());
		// The refusal is shown in a popup, not in a toast.
		assertTrue(popupText(), popupText().contains("请选择至少6个红球"));

		// 7 red and 1 blue make C(7,6) = 7 bets
		tap(ssq, 6, 7);
		// The two extra taps join the five reds and the blue already picked, which makes seven
		// reds.
		assertEquals("共7注 14元", bottomSummary(ssq));

		// 清空 drops the pick
		bottomButton(ssq, "清空");
		assertEquals("共0注 0元", bottomSummary(ssq));

		// 确定 on an empty pick picks one bet at random instead
		bottomButton(ssq, "确定");
		assertEquals("共1注 2元", bottomSummary(ssq));
		assertEquals(6, ssq.ballGroups[0].helper.getSelectedCount());
		assertEquals(1, ssq.ballGroups[1].helper.getSelectedCount());
	}
}
