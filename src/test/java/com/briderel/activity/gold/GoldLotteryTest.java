/*
 * Exercises GoldLottery, the hall of gold lotteries. A guest sees "--" as the balance and the
 * server's lotteries in a grid, and each cell starts its lottery screen. After login the balance
 * must match the server's account. A cell's lottery is then bought in gold through
 * DigitalBetSupport's order and pay helpers.
 */
package com.briderel.activity.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.activity.buy.high.DigitalBetSupport;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.HighPick;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.talnotec.information.R;

/** The gold lottery hall: the server's gold lotteries, and the user's gold once logged in. */
public class GoldLotteryTest extends LoginTestSupport {

	@Test
	public void goldHallShowsLotteriesAndBalance() {
		GoldLottery guest = Robolectric.buildActivity(GoldLottery.class).setup().get();
		assertEquals("--", ((TextView) guest.findViewById(R.id.goldBalance)).getText().toString());
		String hall = InformationTest.all(guest.findViewById(R.id.goldLotteryGridView));
		assertTrue(hall, hall.contains("竞彩足球") && hall.contains("双色球"));
		// the fourth cell, 单关定胆 (jzdg), opens football's single-match play
		GridView grid = guest.findViewById(R.id.goldLotteryGridView);
		// getView with a null convertView makes a fresh cell from the adapter. Clicking it must
		// start the next activity, which is read from the shadow below.
		grid.getAdapter().getView(3, null, grid).performClick();
		ZqMainActivity single = Robolectric.buildActivity(ZqMainActivity.class, shadowOf(guest).getNextStartedActivity()).setup().get();
		waitFor(() -> InformationTest.all(single.getWindow().getDecorView()).contains("竞足单关"));

		loginAsDemo();
		// The balance is read from the server before the hall opens, and the new hall must come to
		// show the same string.
		String held = MoneyTestSupport.account().getString("goldBalance");
		GoldLottery gold = Robolectric.buildActivity(GoldLottery.class).setup().get();
		TextView balance = gold.findViewById(R.id.goldBalance);
		waitFor(() -> held.equals(balance.getText().toString()));
	}

	/** A hall cell opens its lottery for gold: a 任选二 pick at the gold order's 10 times is paid with 20 gold. */
	@Test
	public void hallLotteryIsBoughtWithGold() {
		loginAsDemo();
		long gold = MoneyTestSupport.account().getLongValue("goldBalance");
		GoldLottery hall = Robolectric.buildActivity(GoldLottery.class).setup().get();
		GridView grid = hall.findViewById(R.id.goldLotteryGridView);
		// the server's sixth gold lottery is 2007 (山东11选5)
		grid.getAdapter().getView(5, null, grid).performClick();
		Intent next = shadowOf(hall).getNextStartedActivity();
		assertEquals(ElevenSelectFive.class.getName(), next.getComponent().getClassName());
		// The started intent must mark the purchase as gold through the goldLottery extra.
		assertTrue(next.getBooleanExtra("goldLottery", false));

		ElevenSelectFive eleven = Robolectric.buildActivity(ElevenSelectFive.class, next).setup().get();
		// Numbers are picked only after the screen has loaded a non-empty batchCode.
		waitFor(() -> eleven.batchCode != null && !eleven.batchCode.isEmpty());
		HighPick.tap(eleven, "01", "05");
		DigitalBetSupport.bottomButton(eleven, "确定");
		HighOrderDetail order = DigitalBetSupport.openOrder(eleven);
		// One 任选二 bet (01 and 05) at 10 multiples for one issue. At 2 gold a multiple, 1 × 10 × 2
		// = 20 gold, the drop checked after paying.
		assertEquals("1注10倍1期", DigitalBetSupport.text(order, R.id.betZhuShu));
		DigitalBetSupport.pay(order);
		assertEquals(gold - 20, MoneyTestSupport.account().getLongValue("goldBalance"));
	}
}
