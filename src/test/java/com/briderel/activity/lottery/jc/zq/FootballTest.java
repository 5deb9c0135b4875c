/*
 * Exercises 竞彩足球 betting end to end against the server. Picks are made by row and option index on
 * a list opened for a play, confirm takes them to JCOrdersActivity, and payment is checked both by
 * the balance drop and by the bet code stored for the order. Money figures follow 2 yuan a bet
 * times the multiple, while pass types and dan picks change the bet count. confirm needs the list
 * already showing its rows, and addPassType needs the pass panel already open.
 */
package com.briderel.activity.lottery.jc.zq;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static com.briderel.activity.usercenter.MoneyTestSupport.account;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.jc.JCOrdersActivity;
import com.briderel.component.MyButton;
import com.talnotec.information.R;

import app.dialogs.GoldCashDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 竞彩足球: the match list from the server, picks, the order screen and paying from the balance. */
public class FootballTest extends ServerTestBase {

	@Test
	public void pickTwoMatchesAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 0);
		Intent toOrders = confirm(list);

		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, toOrders).setup().get();
		orders.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		// Payment goes through the server, so the success screen is awaited. The balance, a
		// double, is then compared within 0.001.
		waitFor(() -> nextStarted(orders, BetSuccessActivity.class) != null);
		// 2 matches, one option each, 2x1 at multiple 1: one bet of 2 yuan, holding both matches
		assertEquals(before - 2, balance(userNo), 0.001);
		String orderId = nextStarted(orders, BetSuccessActivity.class).getStringExtra("orderId");
		// The detail's result is a JSON string nested in the reply, so it is parsed twice before
		// betCode is read.
		String betCode = JSON.parseObject(JSON.parseObject(api().getOrderDetail(orderId, false, false)).getString("result"))
				.getString("betCode");
		// betCode reads as play|pass|picks, and its third part holds one entry per match separated
		// by ;, so two matches give two entries.
		assertEquals(2, betCode.split("\\|")[2].split(";").length);
	}

	@Test
	public void optimizedPrizesArePaidFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 0), 1);
		pickOption(matchRow(list, 1), 0);
		pickOption(matchRow(list, 1), 1);
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		// If the optimization screen does not start, the latest toast text goes into the failure
		// message to show what the order screen said instead.
		click(orders.findViewById(R.id.buy_jc_prize_optimization_btn));
		Intent toOptimize = nextStarted(orders, PrizeOptimizationActivity.class);
		assertNotNull("the optimization screen opens: " + ShadowToast.getTextOfLatestToast(), toOptimize);

		PrizeOptimizationActivity optimize = Robolectric.buildActivity(PrizeOptimizationActivity.class, toOptimize).setup().get();
		// Waiting for the team list to become visible keeps the amount from being read before the
		// screen has filled it.
		waitFor(() -> optimize.findViewById(R.id.buy_jc_older_team_listview).getVisibility() == View.VISIBLE);
		// 2x1 of two matches with two options each: 4 bets, 8 yuan shared out among them
		int amount = Integer.parseInt(((TextView) optimize.findViewById(R.id.betAmountEdit)).getText().toString());
		assertEquals(8, amount);
		optimize.findViewById(R.id.prizeOptPayBtn).performClick();
		waitFor(() -> nextStarted(optimize, BetSuccessActivity.class) != null);
		// The balance must drop by the amount the screen showed, not by a fixed figure.
		assertEquals(before - amount, balance(userNo), 0.001);
	}

	/** 半全场 chosen in the title's play menu: the list turns to that play and its picks are paid as 3009. */
	@Test
	public void playChosenInTheMenuIsBet() {
		loginAsDemo();
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		// The play is switched before any pick, so option 0 of each row belongs to 半全场.
		choosePlay(list, "半全场");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 0);
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		// The pattern below pins the play code, the 2x1 pass and two picks of 33 joined by ;.
		String betCode = payAndReadOrder(orders).getString("betCode");
		// 胜胜 (33) on both matches
		assertTrue(betCode, betCode.matches("3009\\|2x1\\|\\S+=33;\\S+=33"));
	}

	/** A dan on the first of three 胜平负 matches: two 2串1 bets hold it, and the order's detail marks it. */
	@Test
	public void danMatchIsInEveryBetAndMarkedInTheDetail() {
		String userNo = loginAsDemo();
		double before = balance(userNo);
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		choosePlay(list, "胜平负");
		for (int i = 0; i < 3; i++) {
			pickOption(matchRow(list, i), 0);
		}
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		click(orders.findViewById(R.id.danLayout));
		click(orders.findViewById(R.id.buy_jc_older_show_guoguan_layout));
		addPassType(orders, "2串1");
		// With the first match a dan, every 2串1 bet must hold it. That leaves (1,2) and (1,3), 2
		// bets at 2 yuan each, 4 yuan; the pair (2,3) is left out.
		assertEquals("2注1倍 共4元", ((TextView) orders.findViewById(R.id.buy_jc_older_info)).getText().toString());
		JSONObject detail = payAndReadOrder(orders);
		assertEquals(before - 4, balance(userNo), 0.001);
		// The dan pick carries a $ after its option, and the other two picks do not.
		assertTrue(detail.getString("betCode"), detail.getString("betCode").matches("3010\\|2x1\\|\\S+=3\\$;\\S+=3;\\S+=3"));
		JSONObject dan = detail.getJSONArray("betDetailList").getJSONObject(0);
		// isDanMa is 1 for the dan match, and its pick reads 3.
		assertEquals("1 3", dan.getString("isDanMa") + " " + dan.getString("betContent"));
	}

	/** The pass panel adds 2串1 to the 3串1 of three matches and the multiple keyboard sets 3: all of it is paid. */
	@Test
	public void passTypesAndMultipleArePaid() {
		String userNo = loginAsDemo();
		double before = balance(userNo);
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 0);
		pickOption(matchRow(list, 2), 1);
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		click(orders.findViewById(R.id.buy_jc_older_show_guoguan_layout));
		addPassType(orders, "2串1");
		click(orders.findViewById(R.id.buy_jc_older_show_guoguan_layout));
		// Tapping the multiple field opens a number keyboard as the latest popup window. Delete
		// removes the shown multiple before 3 is keyed, and sure applies it.
		click(orders.findViewById(R.id.buy_jc_older_beishu_edit));
		View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		click(keyboard.findViewById(R.id.deleteBtn));
		click(keyboard.findViewById(R.id.threeBtn));
		click(keyboard.findViewById(R.id.sureBtn));
		// three 2串1 and one 3串1, three times
		assertEquals("4注3倍 共24元", ((TextView) orders.findViewById(R.id.buy_jc_older_info)).getText().toString());
		JSONObject detail = payAndReadOrder(orders);
		assertEquals(before - 24, balance(userNo), 0.001);
		// Each pass type gets its own segment joined by !, so the 2x1 segment holds no ! and the
		// 3x1 segment follows. Below, index 2 is the third match, picked at option 1, which the
		// detail shows as 平.
		assertTrue(detail.getString("betCode"), detail.getString("betCode").matches("3011\\|2x1\\|[^!]+!3011\\|3x1\\|.+"));
		// the order's detail lists the three matches with their picks
		assertEquals("平", detail.getJSONArray("betDetailList").getJSONObject(2).getString("betContent"));
	}

	/** A mix pass is one choice: a second one replaces it, and a free pass after it counts alone. */
	@Test
	public void freePassAfterMixPassCountsAlone() {
		String userNo = loginAsDemo();
		double before = balance(userNo);
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		for (int i = 0; i < 3; i++) {
			pickOption(matchRow(list, i), 0);
		}
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		click(orders.findViewById(R.id.buy_jc_older_show_guoguan_layout));
		addPassType(orders, "3串3");
		addPassType(orders, "3串4");
		int on = 0;
		for (View b : all(orders.findViewById(R.id.buy_jc_older_guoguan), MyButton.class)) {
			on += ((MyButton) b).isOnClick() ? 1 : 0;
		}
		assertEquals("only 3串4 stays on", 1, on);
		// 3串4 is three 2串1 and one 3串1: 4 bets, 8 yuan.
		assertEquals("4注1倍 共8元", ((TextView) orders.findViewById(R.id.buy_jc_older_info)).getText().toString());
		addPassType(orders, "2串1");
		// three 2串1 only
		assertEquals("3注1倍 共6元", ((TextView) orders.findViewById(R.id.buy_jc_older_info)).getText().toString());
		JSONObject detail = payAndReadOrder(orders);
		assertEquals(before - 6, balance(userNo), 0.001);
		// Only a 2x1 segment is stored, since the pattern allows no ! after it, so no mix pass
		// went through.
		assertTrue(detail.getString("betCode"), detail.getString("betCode").matches("3011\\|2x1\\|[^!]+"));
	}

	@Test
	public void refusesTooFewMatchesAndPaymentWithoutLogin() {
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		pickOption(matchRow(list, 0), 0);
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		// One match is below the minimum, so 确定 starts nothing and only shows the toast.
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("请至少选择2场比赛！", ShadowToast.getTextOfLatestToast());

		// with two matches but nobody logged in, paying opens the login screen and takes nothing
		pickOption(matchRow(list, 1), 0);
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		// No login happens in this test, so paying opens UserLoginActivity instead of placing the
		// order.
		click(orders.findViewById(R.id.buy_jc_older_ok_btn));
		assertNotNull(nextStarted(orders, UserLoginActivity.class));
	}

	/** A gold order 58 gold past the 1000 held: 0.58 yuan buys exactly those 58 gold and the bet is placed. */
	@Test
	public void goldShortfallIsBoughtInFull() {
		loginAsDemo();
		GoldLottery hall = Robolectric.buildActivity(GoldLottery.class).setup().get();
		GridView grid = hall.findViewById(R.id.goldLotteryGridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			// Cells are built from the adapter by position. The one whose texts contain 竞彩足球 is
			// tapped, and the list it starts is read next.
			if (InformationTest.all(cell).contains("竞彩足球")) {
				cell.performClick();
			}
		}
		ZqMainActivity list = Robolectric.buildActivity(ZqMainActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
		waitFor(() -> shownList(list) != null);
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 0);
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, confirm(list)).setup().get();
		click(orders.findViewById(R.id.buy_jc_older_beishu_edit));
		View keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// Delete removes the shown multiple before 5, 2 and 9 are keyed, making 529.
		click(keyboard.findViewById(R.id.deleteBtn));
		click(keyboard.findViewById(R.id.fiveBtn));
		click(keyboard.findViewById(R.id.twoBtn));
		click(keyboard.findViewById(R.id.nineBtn));
		click(keyboard.findViewById(R.id.sureBtn));
		// one 2串1 bet at 529 times: 1058 gold
		click(orders.findViewById(R.id.buy_jc_older_ok_btn));
		// Paying 1058 gold with 1000 held brings up GoldCashDialog, and its OK buys the 58 gold
		// short.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoldCashDialog);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.window_ok));
		waitFor(() -> nextStarted(orders, BetSuccessActivity.class) != null);
		// After the purchase and the bet nothing is left: 1000 + 58 − 1058 = 0.
		assertEquals(0, account().getLongValue("goldBalance"));
	}

	/** Taps 确定 under the list; returns the order screen it opens. */
	static Intent confirm(ZqMainActivity list) {
		// The list must already show its rows and hold at least two picks, or no activity starts
		// and the assertion below fails.
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		Intent toOrders = shadowOf(list).getNextStartedActivity();
		assertNotNull("the order screen opens", toOrders);
		assertEquals(JCOrdersActivity.class.getName(), toOrders.getComponent().getClassName());
		return toOrders;
	}

	/** Taps the pass type's button in the order screen's open pass panel. */
	private static void addPassType(JCOrdersActivity orders, String pass) {
		// Every MyButton under the pass panel is checked, and those whose text equals pass are
		// tapped. If none matches, nothing is tapped.
		for (View b : all(orders.findViewById(R.id.buy_jc_older_guoguan), MyButton.class)) {
			if (pass.equals(((MyButton) b).getBtnText())) {
				click(b);
			}
		}
	}
}
