/*
 * Drives the user's free 双色球 plan against the server. It opens the plan screen for the demo user
 * and follows its button into the Ssq bet screen, which the intent extras mark as a free bet or a
 * gold bet. It places each bet through the shared digital bet helpers, then rebuilds the plan
 * screen to read the remaining count and checks that the money balance never moved. A second test
 * opens the plan screen with no login and taps reactivate.
 */
package com.briderel.activity.usercenter;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static com.briderel.activity.lottery.SportsBetSupport.balance;
import static com.briderel.activity.usercenter.MoneyTestSupport.account;
import static com.briderel.activity.usercenter.MoneyTestSupport.loginAsDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/** 我的金币双色球: the logged-in user's free plan and its free bet, placed without money, then bets bought with gold. */
public class MySsqTest extends ServerTestBase {

	@Test
	public void freeBetUsesThePlanNotTheBalance() {
		UserBean user = loginAsDemo();
		// The money balance is read before anything is placed, so both the free bet and the gold
		// bets are compared with it and any charge to money shows as a mismatch.
		double before = balance(user.getUserno());
		// 娱乐休闲 opens it with no extras for a logged-in user
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySsqActivity.class);

		MySsqActivity mine = Robolectric.buildActivity(MySsqActivity.class, intent).setup().get();
		// The plan arrives asynchronously and the count is empty until then, so asserting at once
		// would compare against an empty string.
		waitFor(() -> text(mine, R.id.currentlyAvailableBetValue).length() > 0);
		assertEquals("10注", text(mine, R.id.currentlyAvailableBetValue));
		assertTrue(text(mine, R.id.mySsqEffectiveTime).matches("\\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d"));
		assertEquals("今日未领取", text(mine, R.id.mySsqCurrentState));
		assertEquals("免费领取", text(mine, R.id.btnBetNow));

		mine.findViewById(R.id.btnBetNow).performClick();
		// Under Robolectric the click only records the intent, so the Ssq screen is built from it
		// by hand below.
		Intent bet = shadowOf(mine).getNextStartedActivity();
		assertEquals(Ssq.class.getName(), bet.getComponent().getClassName());
		// Only these two extras tell the free bet apart from the later gold purchase: goldLottery
		// is set and isGoldBuy is not.
		assertTrue(bet.getBooleanExtra("goldLottery", false));
		assertFalse(bet.getBooleanExtra("isGoldBuy", false));

		// the free bet is placed and the plan has one fewer left
		Ssq ssq = Robolectric.buildActivity(Ssq.class, bet).setup().get();
		// Picks wait until the bet screen's load has set batchCode.
		waitFor(() -> ssq.batchCode != null);
		// Positions 0 to 5 are red 01-06 and 33 is blue 01, as OrderDetailTest reads them, so this
		// is a single note.
		tap(ssq, 0, 1, 2, 3, 4, 5, 33);
		bottomButton(ssq, "确定");
		pay(openOrder(ssq));
		// The plan screen is built again from the same intent rather than refreshed, so the count
		// comes from a new server answer.
		MySsqActivity after = Robolectric.buildActivity(MySsqActivity.class, intent).setup().get();
		waitFor(() -> text(after, R.id.currentlyAvailableBetValue).length() > 0);
		assertEquals("9注", text(after, R.id.currentlyAvailableBetValue));
		assertEquals(before, balance(user.getUserno()), 0.001);
		// one free bet a day: the rest of today's bets are bought with gold
		assertEquals("今日已领取", text(after, R.id.mySsqCurrentState));
		after.findViewById(R.id.btnBetNow).performClick();
		Intent goldBuy = shadowOf(after).getNextStartedActivity();
		assertTrue(goldBuy.getBooleanExtra("isGoldBuy", false));

		// two bets bought with gold: pay waits for the exchange limit, then the server takes their price in gold
		long gold = account().getLongValue("goldBalance");
		Ssq bought = Robolectric.buildActivity(Ssq.class, goldBuy).setup().get();
		waitFor(() -> bought.batchCode != null);
		// Adding position 34 picks a second blue, so six reds times two blues make 2 notes.
		tap(bought, 0, 1, 2, 3, 4, 5, 33, 34);
		bottomButton(bought, "确定");
		HighOrderDetail order = openOrder(bought);
		// Every non-digit is stripped from the shown amount: a text of "4元" would give 4.
		long price = Long.parseLong(text(order, R.id.betAmount).replaceAll("\\D", ""));
		assertEquals("双色球购买成功", text(pay(order), R.id.LotteryNameText));
		// Gold must drop by exactly the shown price while the money balance stays where it
		// started.
		assertEquals(gold - price, account().getLongValue("goldBalance"));
		assertEquals(before, balance(user.getUserno()), 0.001);
	}

	/** Opened from a link while nobody is logged in, its reactivate button does nothing rather than crash. */
	@Test
	public void reactivateWithoutLoginIsIgnored() {
		// The screen is built with Robolectric's default intent and no login. A crash in the click
		// would fail by exception, and the assertion also rules out the screen closing itself.
		MySsqActivity mine = Robolectric.buildActivity(MySsqActivity.class).setup().get();
		mine.findViewById(R.id.reactiveFreeBtn).performClick();
		assertFalse(mine.isFinishing());
	}
}
