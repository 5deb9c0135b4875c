/*
 * Exercises the 快三 dice pick screens, each opened by lottery number and activity class. Each test
 * first waits for the issue to arrive, seen in the countdown text or a non-empty batchCode. It
 * then taps balls, reads the bottom summary and opens the HighOrderDetail order confirm from the
 * 确定 button. The first four tests use lottery 1008, and the last loops over the other dice
 * lotteries, checking that each shows its own lotteryId and the 和值 play.
 */
package com.briderel.activity.lottery.k3;

import static com.briderel.activity.buy.high.DigitalBetSupport.bottomButton;
import static com.briderel.activity.buy.high.DigitalBetSupport.bottomSummary;
import static com.briderel.activity.buy.high.DigitalBetSupport.openOrder;
import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.lottery.HighPick.*;
import static org.junit.Assert.*;

import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.DigitalBetSupport;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.feelhappyk3.FeelHappyK3;
import com.briderel.activity.lottery.fortunek3.FortuneK3;
import com.briderel.activity.lottery.happyk3.HappyK3;
import com.briderel.activity.lottery.jingcaik3.JingCaiK3;
import com.briderel.activity.lottery.luckk3.LuckK3;
import com.briderel.activity.lottery.newk3.NewK3;
import com.talnotec.information.R;

/** 快三: the 和值 pick from the hall to the order confirm, the random picks (empty confirm, 机选1注 on the order), each dice lottery on its own issue, its play named in the title. */
public class K3Test extends ServerTestBase {

	@Test
	public void sumPickGoesToOrderConfirm() {
		ZixuanAndJiXuan k3 = open("1008", OldK3.class);
		// The status reads 距 once the issue's countdown is running, and the countdown itself shows
		// as mm:ss.
		waitFor(() -> text(k3, R.id.periodStatusText).startsWith("距"));
		assertTrue(text(k3, R.id.countdownText).matches("\\d\\d:\\d\\d"));
		// Each 和值 value picked is a bet of its own at 2 yuan, so 4 and 10 make 2 bets and 4 yuan.
		tap(k3, "4", "10");
		assertEquals("共2注 4元", bottomSummary(k3));
		bottomButton(k3, "确定");
		HighOrderDetail order = openOrder(k3);
		assertEquals("2注1倍1期", text(order, R.id.betZhuShu));
		assertEquals("4元", text(order, R.id.betAmount));
		// Order codes are zero-padded to two digits and joined by two spaces.
		assertEquals("04  10", text(order, R.id.lotteryCodes));
	}

	/** The play menu lists the plays and switches to the one tapped: 三不同号胆拖 takes two dan at most (a third is refused); dan 1, 2 and tuo 4, 5 (ids 6 on) make 2 bets. */
	@Test
	public void playMenuSwitchesToThreeDifferentDantuo() {
		ZixuanAndJiXuan k3 = open("1008", OldK3.class);
		waitFor(() -> k3.batchCode != null && !k3.batchCode.isEmpty());
		k3.findViewById(R.id.topTitleLayout).performClick();
		// The play menu opens as a popup, read back as the application's latest popup window.
		PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(find(menu.getContentView(), "二同号"));
		menu.getContentView().findViewById(R.id.threeDiffDanLayout).performClick();
		assertEquals("三不同号-胆拖", text(k3, R.id.topTitleText));
		// Ids 0, 1 and 2 try dan 1, 2 and 3, and the third is refused. Ids 9 and 10 are tuo 4 and
		// 5. Each tuo joins dan 1 and 2 in a bet, giving 1-2-4 and 1-2-5, so 2 bets and 4 yuan.
		DigitalBetSupport.tap(k3, 0, 1, 2, 9, 10);
		assertEquals("共2注 4元", bottomSummary(k3));
		bottomButton(k3, "确定");
		// The order lists the dan before the tuo.
		assertEquals("01  02  04  05", text(openOrder(k3), R.id.lotteryCodes));
	}

	/** The misses under the balls follow the help menu's 显示遗漏 switch: off at first, shown once it is turned on. */
	@Test
	public void missesFollowTheHelpMenuSwitch() {
		ZixuanAndJiXuan k3 = open("1008", OldK3.class);
		waitFor(() -> k3.batchCode != null && !k3.batchCode.isEmpty());
		// The miss label under the first ball is hidden by default.
		assertFalse(k3.ballGroups[0].ballTable.ballViews.get(0).isShown());
		k3.findViewById(R.id.frame_helpBtn).performClick();
		PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Tapping the switch labelled 关 turns it on. A newly opened screen is then checked, to see
		// the switch's effect.
		find(menu.getContentView(), "显示遗漏：关").performClick();
		ZixuanAndJiXuan again = open("1008", OldK3.class);
		TextView miss = again.ballGroups[0].ballTable.ballViews.get(0);
		// Once shown, a miss is a plain count.
		waitFor(() -> miss.isShown() && miss.getText().toString().matches("\\d+"));
	}

	@Test
	public void randomPicksOnPickScreenAndOrderConfirm() {
		ZixuanAndJiXuan k3 = open("1008", OldK3.class);
		waitFor(() -> k3.batchCode != null && !k3.batchCode.isEmpty());
		// With no ball picked, 确定 fills in one random bet (1 bet, 2 yuan) instead of opening the
		// order. The second press then opens the order.
		bottomButton(k3, "确定");
		assertEquals("共1注 2元", bottomSummary(k3));
		bottomButton(k3, "确定");
		HighOrderDetail order = openOrder(k3);
		assertEquals("1注1倍1期", text(order, R.id.betZhuShu));
		// 机选1注 adds one more random bet, so the total becomes 2 bets and 4 yuan.
		order.findViewById(R.id.jiXuanOne).performClick();
		assertEquals("2注1倍1期", text(order, R.id.betZhuShu));
		assertEquals("4元", text(order, R.id.betAmount));
	}

	@Test
	public void eachDiceLotteryOpensOnItsOwnIssue() {
		Object[][] members = {{"1009", NewK3.class}, {"1010", LuckK3.class}, {"1011", HappyK3.class},
				{"1012", FortuneK3.class}, {"1015", JingCaiK3.class}, {"1016", FeelHappyK3.class}};
		for (Object[] member : members) {
			ZixuanAndJiXuan k3 = open((String) member[0], (Class<?>) member[1]);
			// The screen must keep the lottery number it was opened with, and start on 和值.
			assertEquals(member[0], k3.lotteryId);
			assertEquals("和值", text(k3, R.id.topTitleText));
			waitFor(() -> text(k3, R.id.periodStatusText).startsWith("距"));
		}
	}
}
