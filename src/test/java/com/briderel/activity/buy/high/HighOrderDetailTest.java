/*
 * Exercises HighOrderDetail, the order screen reached from a pick screen, with the server holding
 * the money. Each test builds an order, through orderOfOneSsqBet or the Dlt screen, and changes
 * the basket, the chase issues or the multiple. It then checks the line of bets, multiple and
 * issues and the amount, and after paying compares the server balance. The refusal tests check
 * that no screen is started and no money moves when the amount needs a pay password or exceeds the
 * balance.
 */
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

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.lottery.dlt.Dlt;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.activity.usercenter.MoneyDetailZhuihaoActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.activity.usercenter.ZhuihaoQueryActivity;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/** The order screen: its basket (add random bets, clear) and the bets the server refuses. */
public class HighOrderDetailTest extends ServerTestBase {

	/** 双色球 opened as the hall opens it, one bet picked and confirmed. */
	static HighOrderDetail orderOfOneSsqBet() {
		Ssq ssq = openFromHall(Ssq.class);
		// With 33 red-ball places before the blue area, ids 0 to 5 are the first six red balls and
		// 33 is the first blue ball, making one complete bet.
		tap(ssq, 0, 1, 2, 3, 4, 5, 33);
		bottomButton(ssq, "确定");
		return openOrder(ssq);
	}

	@Test
	public void basketTakesRandomBetsAndClears() {
		loginAsDemo();
		HighOrderDetail order = orderOfOneSsqBet();
		// The price of one bet is read from the screen, and every later amount is compared as a
		// multiple of it.
		double oneBet = yuan(text(order, R.id.betAmount));
		order.findViewById(R.id.jiXuanOne).performClick();
		// jiXuanOne adds one random bet and jiXuanFive adds five, so the basket goes from 1 to 2
		// to 7 entries.
		assertEquals(2, order.currentBasket.getEntryCount());
		assertEquals("2注1倍1期", text(order, R.id.betZhuShu));
		assertEquals(2 * oneBet, yuan(text(order, R.id.betAmount)), 0.001);
		order.findViewById(R.id.jiXuanFive).performClick();
		assertEquals(7, order.currentBasket.getEntryCount());
		assertEquals(7 * oneBet, yuan(text(order, R.id.betAmount)), 0.001);

		order.findViewById(R.id.cleanList).performClick();
		// Clearing asks for confirmation in a popup, and the basket is emptied only after 是 is
		// tapped.
		popupButton("是");
		assertEquals(0, order.currentBasket.getEntryCount());

		// an empty basket can't be paid
		order.findViewById(R.id.betBtn).performClick();
		// Checked with no wait, so the empty-basket toast is shown during the tap itself.
		assertEquals("至少选择一注！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chaseOverThreeIssuesIsPaidForAllThree() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		HighOrderDetail order = orderOfOneSsqBet();
		double oneIssue = yuan(text(order, R.id.betAmount));
		((EditText) order.findViewById(R.id.zhuiHaoEdit)).setText("3");
		// Changing the issue field updates the line and the amount with no further tap; for
		// example, one issue of 2 yuan shows 6.
		assertEquals("1注1倍3期", text(order, R.id.betZhuShu));
		assertEquals(3 * oneIssue, yuan(text(order, R.id.betAmount)), 0.001);

		order.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent success = shadowOf(order).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), success.getComponent().getClassName());
		// isTurnZhuiHao tells the success screen that the order was a chase.
		assertTrue(success.getBooleanExtra("isTurnZhuiHao", false));
		// All three issues are charged when paying, not one issue at a time.
		assertEquals(before - 3 * oneIssue, balance(user.getUserno()), 0.001);
	}

	/**
	 * 大乐透's options: two bets with 追加 (3 yuan a bet) over 3 issues at the keyboard's multiple 2,
	 * stopping on a win, cost 36 yuan; the chase records show an issue of 2 bets at multiple 2 that
	 * stops on a win.
	 */
	@Test
	public void dltAddOnChaseStopsOnWin() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		Dlt dlt = openFromHall(Dlt.class);
		// With 35 front places, ids 0 to 4 are five front balls and 35 and 36 the first two back
		// balls.
		tap(dlt, 0, 1, 2, 3, 4, 35, 36);
		bottomButton(dlt, "确定");
		HighOrderDetail order = openOrder(dlt);
		// Adds one random bet to make two, then switches on 追加, sets 3 issues, sets the multiple
		// to 2 through the popup keyboard, and ticks stop-on-win.
		order.findViewById(R.id.jiXuanOne).performClick();
		order.findViewById(R.id.zhuijiaBetLayout).performClick();
		((EditText) order.findViewById(R.id.zhuiHaoEdit)).setText("3");
		order.findViewById(R.id.betEdit).performClick();
		// The multiple field opens a popup keyboard, reached through the latest popup window and
		// confirmed with sureBtn.
		View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		keyboard.findViewById(R.id.twoBtn).performClick();
		keyboard.findViewById(R.id.sureBtn).performClick();
		order.findViewById(R.id.stopZhuihaoLayout).performClick();
		assertEquals("2注2倍3期", text(order, R.id.betZhuShu));
		// 2 bets × 3 yuan × multiple 2 × 3 issues = 36 yuan.
		assertEquals("36元", text(order, R.id.betAmount));
		BetSuccessActivity done = pay(order);
		assertEquals(before - 36, balance(user.getUserno()), 0.001);

		done.findViewById(R.id.checkOrderBtn).performClick();
		// checkOrderBtn starts the chase list, which is built from the intent it started.
		ZhuihaoQueryActivity list = Robolectric.buildActivity(ZhuihaoQueryActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
		// Row 1 of the chase list opens the chase's issues, and row 3 of those opens one issue's
		// detail.
		MoneyDetailCommonActivity detail = openRow(openRow(list, 1, MoneyDetailZhuihaoActivity.class), 3, MoneyDetailCommonActivity.class);
		// The detail text is filled after the server reply and is complete once it ends with 倍.
		waitFor(() -> text(detail, R.id.currentBetInfo).endsWith("倍"));
		assertEquals("2注  2倍", text(detail, R.id.currentBetInfo));
		assertEquals("中奖后停止追号", text(detail, R.id.textStopReason));
	}

	/** Taps the row at position (after the list's header) of the screen's list once it is there, and opens the screen it starts. */
	private static <T extends Activity> T openRow(Activity screen, int position, Class<T> next) {
		ListView rows = MoneyTestSupport.find(screen.getWindow().getDecorView(), PullRefreshLoadListView.class);
		// The count includes the list's header, so position 3 waits for at least 5 items.
		waitFor(() -> rows.getAdapter().getCount() > position + 1);
		// Calls the list's item-click listener directly with a null view, using the position as
		// the id too.
		rows.performItemClick(null, position, position);
		return Robolectric.buildActivity(next, shadowOf(screen).getNextStartedActivity()).setup().get();
	}

	@Test
	public void betOfFiftyYuanOrMoreWithoutPayPasswordAsksToBindOne() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		HighOrderDetail order = orderOfOneSsqBet();
		// Twenty-five random bets are added to the one picked, 26 in all, which the next line
		// requires to reach 50 yuan.
		for (int i = 0; i < 5; i++) {
			order.findViewById(R.id.jiXuanFive).performClick();
		}
		assertTrue(yuan(text(order, R.id.betAmount)) >= 50);
		order.findViewById(R.id.betBtn).performClick();
		assertTrue(popupText(), popupText().contains("请先绑定支付密码"));
		// The bet is refused with no screen started and the balance left as it was.
		assertNull(shadowOf(order).getNextStartedActivity());
		assertEquals(before, balance(user.getUserno()), 0.001);
	}

	@Test
	public void betBeyondTheBalanceIsRefusedAndOpensRecharge() {
		// A new name each run, from the low digits of nanoTime, so a user with no money is
		// registered.
		UserBean user = loginAsNewUser("nomoney" + System.nanoTime() % 100000);
		HighOrderDetail order = orderOfOneSsqBet();
		order.findViewById(R.id.betBtn).performClick();
		// Waits until some toast shows, then requires it to be the insufficient-balance one.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(order).getNextStartedActivity();
		assertNotNull(next);
		// Besides the toast, the refusal starts RechargeActivity, and the new user's balance stays
		// 0.
		assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(0, balance(user.getUserno()), 0.001);
	}
}
