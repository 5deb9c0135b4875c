/*
 * Tests the 11选5 pick screens against the test server. Each test opens a screen by lottery number
 * and class, waits for its issue data, picks balls, then checks the bottom summary or the order
 * confirm screen. One pick of a single number must give zero bets and a popup refusal. Seven
 * related lotteries must each keep the number they were opened with. On a short screen, scrolling
 * the draw history must scroll the ball panel by the same pixels.
 */
package com.briderel.activity.lottery.elevenXuanFive;

import static com.briderel.activity.buy.high.DigitalBetSupport.bottomButton;
import static com.briderel.activity.buy.high.DigitalBetSupport.bottomSummary;
import static com.briderel.activity.buy.high.DigitalBetSupport.openOrder;
import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.lottery.HighPick.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.DigitalBetSupport;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.activity.lottery.guangdong11xuan5.GuangDong11xuan5;
import com.briderel.activity.lottery.hongyun11xuan5.Hongyun11Xuan5;
import com.briderel.activity.lottery.jiangxi11xuan5.JiangXi11xuan5;
import com.briderel.activity.lottery.jingcai11xuan5.JingCai11Xuan5;
import com.briderel.activity.lottery.jixiang11xuan5.JiXiang11Xuan5;
import com.briderel.activity.lottery.lucky11xuan5.Lucky11Xuan5;
import com.briderel.activity.lottery.xinjiang11xuan5.XinJiang11xuan5;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.component.lottery.BaseFragement;
import com.briderel.component.notice.NoticeBallFragment;
import com.talnotec.information.R;

/** 11选5: a 任选二 pick from the hall to the order confirm, a short pick refused, and the kin's own issues. */
public class ElevenSelectFiveTest extends ServerTestBase {

	@Test
	public void anyTwoPickGoesToOrderConfirm() {
		ZixuanAndJiXuan eleven = open("2007", ElevenSelectFive.class);
		// Taps wait until the top layout shows a text containing 距.
		waitFor(() -> find(eleven.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		tap(eleven, "01", "05", "11");
		// Three numbers under 任选二 make C(3,2) = 3 bets, and 6元 for 3 bets is 2元 a bet.
		assertEquals("共3注 6元", bottomSummary(eleven));
		bottomButton(eleven, "确定");
		HighOrderDetail order = openOrder(eleven);
		assertEquals("3注1倍1期", text(order, R.id.betZhuShu));
		assertEquals("6元", text(order, R.id.betAmount));
	}

	/** 任选三胆拖: dan 01 and tuo 02-04 (ids 11 on: the tuo balls follow the 11 dan balls) make C(3,2) = 3 bets. */
	@Test
	public void dantuoPickGoesToOrderConfirm() {
		ZixuanAndJiXuan eleven = open("2007", ElevenSelectFive.class);
		waitFor(() -> eleven.batchCode != null && !eleven.batchCode.isEmpty());
		// The title check below is what proves this menu choice picked 任选三 胆拖.
		choosePlay(eleven, true, 1);
		assertEquals("任选三-胆拖", text(eleven, R.id.topTitleText));
		// Id 0 is dan 01; the tuo balls start at id 11, so ids 12, 13 and 14 are tuo 02, 03 and
		// 04.
		DigitalBetSupport.tap(eleven, 0, 12, 13, 14);
		assertEquals("共3注 6元", bottomSummary(eleven));
		bottomButton(eleven, "确定");
		assertEquals("3注1倍1期", text(openOrder(eleven), R.id.betZhuShu));
	}

	@Test
	public void tooFewNumbersAreRefused() {
		ZixuanAndJiXuan eleven = open("2007", ElevenSelectFive.class);
		waitFor(() -> eleven.batchCode != null && !eleven.batchCode.isEmpty());
		tap(eleven, "03");
		// One number is below the minimum of two, so no bet is counted.
		assertEquals("共0注 0元", bottomSummary(eleven));
		bottomButton(eleven, "确定");
		// The refusal starts no screen; its message comes in a popup, not a toast.
		assertNull(shadowOf(eleven).getNextStartedActivity());
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertNotNull(find(popup.getContentView(), "请至少选择2个号码"));
	}

	@Test
	public void kinOpenOnTheirOwnIssue() {
		Object[][] kin = {{"2006", JiangXi11xuan5.class}, {"2801", XinJiang11xuan5.class},
				{"2802", GuangDong11xuan5.class}, {"2803", Lucky11Xuan5.class}, {"2804", JingCai11Xuan5.class},
				{"2805", Hongyun11Xuan5.class}, {"2806", JiXiang11Xuan5.class}};
		for (Object[] member : kin) {
			ZixuanAndJiXuan eleven = open((String) member[0], (Class<?>) member[1]);
			// The screen must keep the number it was opened with, not fall back to 2007.
			assertEquals(member[0], eleven.lotteryId);
			// Each screen must load its own issue before the loop opens the next one.
			waitFor(() -> find(eleven.findViewById(R.id.commonLotteryTopLayout), "距") != null);
		}
	}

	/** The ball panel follows the draw history as it scrolls, by as many pixels (a short screen, so that the history scrolls). */
	@Test
	@Config(qualifiers = "w320dp-h360dp")
	public void ballPanelFollowsTheHistoryScroll() {
		View screen = open("2007", ElevenSelectFive.class).getWindow().getDecorView();
		NoticeBallFragment.HistoryListView history = MoneyTestSupport.find(screen, NoticeBallFragment.HistoryListView.class);
		waitFor(() -> history.getAdapter().getCount() == 6);
		// The idle runs pending layout work, so the scroll below acts on a laid-out list.
		ShadowLooper.idleMainLooper();
		history.scrollListBy(40);
		// A 40 px history scroll must move the ball panel exactly 40 px.
		assertEquals(40, MoneyTestSupport.find(screen, BaseFragement.BallPanelView.class).getScrollY());
	}
}
