/*
 * Runs 大乐透 through DigitalBetSupport and the server. One test logs in, picks a single bet, opens
 * the order, pays, and checks the server balance fell by the order's amount. The other checks the
 * pick rules on the screen alone. The taps use ids 0 on for front balls and 35 and 36 for back
 * balls.
 */
package com.briderel.activity.lottery.dlt;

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

/** 大乐透: pick 5 front and 2 back balls, confirm the order, pay from the balance. */
public class DltTest extends ServerTestBase {

	@Test
	public void pickedBetIsPaidFromTheBalance() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		Dlt screen = openFromHall(Dlt.class);
		// Picks start only after the pool text from the server shows, so the screen has its issue
		// data.
		waitFor(() -> findText(screen.getWindow().getDecorView(), "奖池：200000000元") != null);
		tap(screen, 0, 1, 2, 3, 4, 35, 36);
		assertEquals("共1注 2元", bottomSummary(screen));
		bottomButton(screen, "确定");

		HighOrderDetail order = openOrder(screen);
		assertEquals("大乐透 1注  2元", text(order, R.id.zhuShuAndAmount));
		assertEquals("2元", text(order, R.id.betAmount));
		// The amount is parsed from what the order screen shows, so the balance check follows the
		// shown price rather than a fixed 2.
		double amount = yuan(text(order, R.id.betAmount));

		BetSuccessActivity done = pay(order);
		assertEquals("大乐透购买成功", text(done, R.id.LotteryNameText));
		// The 0.001 tolerance absorbs floating error in the double balances.
		assertEquals(before - amount, balance(user.getUserno()), 0.001);
	}
	@Test
	public void pickRules() {
		Dlt screen = openFromHall(Dlt.class);
		// 5 front and 1 back is short of a bet: refused with the rule, no order screen
		tap(screen, 0, 1, 2, 3, 4, 35);
		bottomButton(screen, "确定");
		// getNextStartedActivity also takes the intent off the queue, so the null here proves
		// confirm started nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertTrue(popupText(), popupText().contains("请选择2个蓝球"));

		// 6 front and 2 back make C(6,5) = 6 bets
		tap(screen, 5, 36);
		assertEquals("共6注 12元", bottomSummary(screen));

		// at most 18 front balls
		tap(screen, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18);
		assertEquals(18, screen.ballGroups[0].betPanel.getSelectedCount());

		bottomButton(screen, "清空");
		assertEquals("共0注 0元", bottomSummary(screen));
	}
}
