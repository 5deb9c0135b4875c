/*
 * Drives the 时时彩 family, 1007 Ssc, 1013 NewSsc and 1014 HappySsc, each opened through
 * HighPick.open with its lottery number. One test makes a 一星直选 pick, clears it, picks again and
 * follows 确定 to the order confirm screen. Another checks that each kin keeps its own lottery id
 * and loads its issue. The last test turns on misses from the help menu, reopens the screen to see
 * them, and checks that the rules link names that screen's own lottery.
 */
package com.briderel.activity.lottery.ssc;

import static com.briderel.activity.buy.high.DigitalBetSupport.bottomButton;
import static com.briderel.activity.buy.high.DigitalBetSupport.bottomSummary;
import static com.briderel.activity.buy.high.DigitalBetSupport.openOrder;
import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.lottery.HighPick.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.happyssc.HappySsc;
import com.briderel.activity.lottery.newssc.NewSsc;
import com.talnotec.information.R;

/** 时时彩: a 一星直选 pick (after a clear) from the hall to the order confirm; its kin open on their own issue; each shows its misses by the help menu's switch. */
public class SscTest extends ServerTestBase {

	@Test
	public void oneStarPickGoesToOrderConfirm() {
		ZixuanAndJiXuan ssc = open("1007", Ssc.class);
		// The top bar shows a text with 距 once the current issue is in, and the test waits for it
		// before picking.
		waitFor(() -> find(ssc.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		tap(ssc, "3");
		// 清空 drops the first pick, so the 5 tapped next is the only ball: one bet of 2 yuan.
		find(ssc.findViewById(R.id.bottomLayout), "清空").performClick();
		assertEquals("共0注 0元", bottomSummary(ssc));
		tap(ssc, "5");
		assertEquals("共1注 2元", bottomSummary(ssc));
		bottomButton(ssc, "确定");
		HighOrderDetail order = openOrder(ssc);
		assertEquals("1注1倍1期", text(order, R.id.betZhuShu));
		assertEquals("2元", text(order, R.id.betAmount));
		// The codes text carries spaces around the digit, which is why it is trimmed.
		assertEquals("5", text(order, R.id.lotteryCodes).trim());
	}

	@Test
	public void kinOpenOnTheirOwnIssue() {
		Object[][] kin = {{"1013", NewSsc.class}, {"1014", HappySsc.class}};
		for (Object[] member : kin) {
			ZixuanAndJiXuan ssc = open((String) member[0], (Class<?>) member[1]);
			// Each screen must hold the lottery number it was opened with.
			assertEquals(member[0], ssc.lotteryId);
			waitFor(() -> find(ssc.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		}
	}

	/** The help menu's 显示遗漏 switch (and 摇一摇机选 beside it) shows each 时时彩's misses under its balls once opened again. */
	@Test
	public void helpMenuSwitchShowsMisses() {
		Object[][] all = {{"1007", Ssc.class}, {"1013", NewSsc.class}, {"1014", HappySsc.class}};
		for (Object[] member : all) {
			ZixuanAndJiXuan ssc = open((String) member[0], (Class<?>) member[1]);
			ssc.findViewById(R.id.frame_helpBtn).performClick();
			PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertNotNull(find(menu.getContentView(), "摇一摇机选：开"));
			// Tapping the switch while it reads 关 turns misses on. The effect is checked on a
			// newly opened screen, not on the one whose menu set it.
			find(menu.getContentView(), "显示遗漏：关").performClick();
			ZixuanAndJiXuan again = open((String) member[0], (Class<?>) member[1]);
			// The view read as the first ball's miss. Waiting for it to be shown with a whole
			// number proves the setting took effect.
			TextView miss = again.ballGroups[0].ballTable.ballViews.get(0);
			waitFor(() -> miss.isShown() && miss.getText().toString().matches("\\d+"));
			// its rules page starts with its own name, not the first lottery's the menu served
			again.findViewById(R.id.frame_helpBtn).performClick();
			TextView rules = (TextView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ".*玩法说明");
			// The link reads as a name followed by 玩法说明; removing that suffix leaves the name that
			// the help content must start with.
			String name = rules.getText().toString().replace("玩法说明", "");
			rules.performClick();
			assertTrue(shadowOf(again).getNextStartedActivity().getStringExtra("content").startsWith(name));
		}
	}
}
