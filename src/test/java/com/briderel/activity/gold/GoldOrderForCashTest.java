/*
 * Tests GoldOrderForCashActivity, where cash buys the gold a gold order lacks. goldOrder puts a
 * prepared gold bet in NumberBasket and opens the screen with the order's gold total. The tests
 * check the shortfall and cash limit shown, then confirm, and expect the bet-success screen and
 * the server's new gold and cash balances. Methods run in name order, so
 * cashBuysTheMissingGoldAndPlacesTheBet runs before oddShortfallBuysEveryMissingCoin.
 */
package com.briderel.activity.gold;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.lottery.SportsBetSupport.balance;
import static com.briderel.activity.usercenter.MoneyTestSupport.account;
import static com.briderel.activity.usercenter.MoneyTestSupport.loginAsDemo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.application.NumberBasket;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

import roboguice.RoboGuice;

/** 兑换金币: cash buys the gold a gold order lacks, and the order is placed with it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GoldOrderForCashTest extends ServerTestBase {

	@Test
	public void cashBuysTheMissingGoldAndPlacesTheBet() {
		UserBean user = loginAsDemo();
		double cash = balance(user.getUserno());
		// a gold double colour ball bet at 600 times: 1200 gold, 200 more than the demo user has
		GoldOrderForCashActivity screen = goldOrder(user.getUserno(), 1200);
		// 1200 ordered minus 1000 held leaves 200 gold to buy, shown with two decimals.
		assertEquals("200.00金币", text(screen, R.id.rechargeGoldAmount));
		// The limit comes from the server, so it is awaited; it must equal the cash balance
		// written with two decimals and 元.
		waitFor(() -> text(screen, R.id.exchangeLimitAmount).endsWith("元"));
		assertEquals(String.format("%.2f元", cash), text(screen, R.id.exchangeLimitAmount));

		screen.findViewById(R.id.confirmLayout).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(BetSuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// 2 yuan of cash became the 200 gold that, with the 1000 held, paid the 1200
		assertEquals(0, account().getLongValue("goldBalance"));
		// 200 gold took 2 yuan, so 100 gold cost one yuan; the delta absorbs double rounding.
		assertEquals(cash - 2, balance(user.getUserno()), 0.001);
	}

	/** 58 gold missing: 0.58 yuan buys all 58 coins (not 57, which leaves the order one coin short). */
	@Test
	public void oddShortfallBuysEveryMissingCoin() {
		UserBean user = loginAsDemo();
		double cash = balance(user.getUserno());
		// Adding 58 to whatever gold is held makes the shortfall exactly 58, whatever the earlier
		// test spent.
		long order = account().getLongValue("goldBalance") + 58;
		GoldOrderForCashActivity screen = goldOrder(user.getUserno(), order);
		assertEquals("58.00金币", text(screen, R.id.rechargeGoldAmount));
		waitFor(() -> text(screen, R.id.exchangeLimitAmount).endsWith("元"));
		screen.findViewById(R.id.confirmLayout).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(BetSuccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, account().getLongValue("goldBalance"));
		// At 100 gold a yuan, 58 coins cost 0.58 yuan, and the gold ends at zero.
		assertEquals(cash - 0.58, balance(user.getUserno()), 0.001);
	}

	/** Puts a gold double colour ball bet of order gold in the basket and opens the exchange screen for it. */
	private static GoldOrderForCashActivity goldOrder(String userno, long order) {
		// The bet goes into the basket before the screen is built, so it is already there when the
		// screen sets up.
		BetAndGiftPojo bet = new BetAndGiftPojo();
		bet.setUserno(userno);
		bet.setLotno("1001");
		bet.setGoldBuy(true);
		bet.setBatchcode("");
		bet.setBet_code("100100-01,02,03,04,05,06|09;");
		// One multiple costs 2 gold, so the multiple is half the order: 1200 gold gives 600.
		bet.setLotmulti(String.valueOf(order / 2));
		// The amount is in hundredths, matching oneBeiMoney 200 for one 2-gold multiple, so 1200
		// gold gives "120000".
		bet.setAmount(String.valueOf(order * 100));
		bet.setOneBeiMoney("200");
		bet.setAmt(2);
		bet.setBatchnum("1");
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).setBetAndGiftPojo(bet);
		// The screen receives the order's gold total as a string extra, and the shortfall it shows
		// follows from this total.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldOrderForCashActivity.class).putExtra("orderAmount", String.valueOf(order));
		return Robolectric.buildActivity(GoldOrderForCashActivity.class, intent).setup().get();
	}
}
