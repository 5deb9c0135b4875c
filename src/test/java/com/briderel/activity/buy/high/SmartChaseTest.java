/*
 * Tests IntelligentTrackingNumber, the smart-chase screen that joinBtn opens from an order.
 * orderOf opens a pick screen through HighPick, waits for a non-empty issue, taps balls and
 * confirms. chaseOf follows joinBtn and copies the bet count into the zhuShu extra before building
 * the chase screen. The screen keeps one list per tab in listViews and switches tabs with
 * slidingView. Tab 0 shows the default 10-issue plan; on tab 2, betBtn first builds the adjusted
 * plan and a later tap pays. Results are checked on screen, in the balance and in the server's
 * order records.
 */
package com.briderel.activity.buy.high;

import static com.briderel.activity.buy.high.DigitalBetSupport.*;
import static com.briderel.activity.common.login.LoginTestSupport.popupText;
import static com.briderel.activity.lottery.SportsBetSupport.balance;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static com.briderel.activity.usercenter.MoneyTestSupport.loginAsDemo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.lottery.HighPick;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.k3.OldK3;
import com.briderel.activity.lottery.newk3.NewK3;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/** 智能追号: from the order of one 快三 和值 bet, a plan over 10 issues is made, paid and recorded as a chase. */
public class SmartChaseTest extends ServerTestBase {

	@Test
	public void planOfTenIssuesIsPaidAndRecorded() {
		UserBean user = loginAsDemo();
		double before = balance(user.getUserno());
		IntelligentTrackingNumber chase = chaseOfSumFour();
		ListView plan = chase.listViews[0];
		// The plan is computed after the screen opens, so the test waits until the adapter is set
		// and holds all 10 issues.
		waitFor(() -> plan.getAdapter() != null && plan.getAdapter().getCount() == 10);
		// 和值4 pays 80, so one multiple an issue keeps the plan in profit: 10 issues of 2 yuan
		assertEquals("共20元", text(chase, R.id.betAmount));
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(chase).peekNextStartedActivity() != null);
		Intent success = shadowOf(chase).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(success.getBooleanExtra("isTurnZhuiHao", false));
		// Paying charges the whole plan at once: 10 issues × 2 yuan = 20.
		assertEquals(before - 20, balance(user.getUserno()), 0.001);

		// the server holds it as a chase of 10 issues
		ReturnBean chases = JSON.parseObject(api().getOrderList(user.getUserno(), "1008", "", "0", "10", false), ReturnBean.class);
		JSONObject latest = JSON.parseArray(chases.getResult()).getJSONObject(0);
		// batchNum holds the number of issues in the chase.
		assertEquals("10", latest.getString("batchNum"));
	}

	/** 调整方案: a plan over the issues entered, the unfilled targets taken from the form's defaults. */
	@Test
	public void adjustedPlanTakesTheIssuesEntered() {
		loginAsDemo();
		IntelligentTrackingNumber chase = chaseOfSumFour();
		waitFor(() -> chase.listViews[0].getAdapter().getCount() == 10);
		// Switches to the adjusted-plan tab, whose page holds the issue field.
		chase.slidingView.setCurrentItem(2);
		((EditText) chase.findViewById(R.id.qiShuChangeEdit)).setText("5");
		// On this tab the first tap builds the adjusted plan and does not pay, as the list filling
		// with 5 rows shows.
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> chase.listViews[2].getAdapter().getCount() == 5);
		// 5 issues at multiple 1 of a 2-yuan bet = 10 yuan.
		assertEquals("共10元", text(chase, R.id.betAmount));
	}

	/**
	 * A plan whose multiple rises (任选二 01 02 wins 6 a bet): the server keeps each issue at its own
	 * amount, and the detail of an issue shows its own multiple.
	 */
	@Test
	public void risingPlanKeepsEachIssuesAmount() {
		UserBean user = loginAsDemo();
		// 任选二 with 01 and 02 is one 2-yuan bet winning 6, so later issues need higher multiples
		// for the plan to stay in profit.
		IntelligentTrackingNumber chase = chaseOf(orderOf("2007", ElevenSelectFive.class, "01", "02"));
		waitFor(() -> chase.listViews[0].getAdapter() != null && chase.listViews[0].getAdapter().getCount() == 10);
		chase.slidingView.setCurrentItem(2);
		((EditText) chase.findViewById(R.id.qiShuChangeEdit)).setText("5");
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> chase.listViews[2].getAdapter().getCount() == 5);
		// Multiples 1, 1, 2, 4 and 7 at 2 yuan give 2 + 2 + 4 + 8 + 14 = 30 yuan.
		assertEquals("共30元", text(chase, R.id.betAmount));
		// This second tap pays the plan now shown.
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(chase).peekNextStartedActivity() != null);

		ReturnBean chases = JSON.parseObject(api().getOrderList(user.getUserno(), "2007", "", "0", "10", false), ReturnBean.class);
		String trackId = JSON.parseArray(chases.getResult()).getJSONObject(0).getString("id");
		// Fetches the chase's issues by its id; amounts are in hundredths of a yuan, so 200 is
		// multiple 1 and 1400 is multiple 7.
		JSONArray issues = JSON.parseArray(JSON.parseObject(api().getBuyListByType(trackId, "1", "10", false), ReturnBean.class).getResult());
		StringBuilder amounts = new StringBuilder();
		for (int i = 0; i < issues.size(); i++) {
			amounts.append(issues.getJSONObject(i).getString("amount")).append(' ');
		}
		assertEquals("200 200 400 800 1400 ", amounts.toString());
		// The fifth issue's own detail must report multiple 7, matching its 1400.
		JSONObject last = JSON.parseObject(JSON.parseObject(api().getOrderDetail(issues.getJSONObject(4).getString("id"), false, false), ReturnBean.class).getResult());
		assertEquals("1注7倍", last.getString("zhushu") + "注" + last.getString("multiple") + "倍");
	}

	/** A plan of the gold hall's 快三 (10 issues at the gold multiple 10) is paid once, in coins, though the order screen is still open below. */
	@Test
	public void goldPlanIsPaidOnce() {
		loginAsDemo();
		long before = MoneyTestSupport.account().getLongValue("goldBalance");
		Intent hall = new Intent(RuntimeEnvironment.getApplication(), NewK3.class);
		// goldLottery opens the pick screen as the gold hall does, so the plan is priced and paid
		// in coins.
		hall.putExtra("goldLottery", true);
		ZixuanAndJiXuan pick = Robolectric.buildActivity(NewK3.class, hall).setup().get();
		waitFor(() -> pick.batchCode != null && !pick.batchCode.isEmpty());
		HighPick.tap(pick, "4");
		bottomButton(pick, "确定");
		IntelligentTrackingNumber chase = chaseOf(openOrder(pick));
		// 10 issues at multiple 10 of a 2-coin bet come to 200 coins.
		waitFor(() -> chase.listViews[0].getAdapter() != null && chase.listViews[0].getAdapter().getCount() == 10);
		assertEquals("共200金币", text(chase, R.id.betAmount));
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(chase).peekNextStartedActivity() != null);
		// Exactly 200 coins leave the account, so the order screen beneath the chase does not
		// charge a second time.
		assertEquals(before - 200, MoneyTestSupport.account().getLongValue("goldBalance"));
	}

	/** The chase screen the order of one 快三 和值4 bet opens. */
	private static IntelligentTrackingNumber chaseOfSumFour() {
		return chaseOf(orderOf("1008", OldK3.class, "4"));
	}

	private static IntelligentTrackingNumber chaseOf(HighOrderDetail order) {
		// joinBtn starts the chase screen only for an order that can be planned; otherwise it
		// shows a popup and starts nothing, as ordersWithoutAPlanStayOnTheOrder checks.
		order.findViewById(R.id.joinBtn).performClick();
		Intent intent = shadowOf(order).getNextStartedActivity();
		assertEquals(IntelligentTrackingNumber.class.getName(), intent.getComponent().getClassName());
		// The order side puts the bet count under a hidden key; the chase screen reads it as "zhuShu".
		intent.putExtra("zhuShu", intent.getStringExtra(""));
		return Robolectric.buildActivity(IntelligentTrackingNumber.class, intent).setup().get();
	}

	/** Orders that can't be chased by plan: two bets of their own, and a pick that wins less than it costs even at best (任选二 of all 11: 10 pairs at most, 55 bought). */
	@Test
	public void ordersWithoutAPlanStayOnTheOrder() {
		HighOrderDetail order = orderOf("1008", OldK3.class, "4");
		// One random bet makes two bets, which the plan does not accept.
		order.findViewById(R.id.jiXuanOne).performClick();
		order.findViewById(R.id.joinBtn).performClick();
		assertNull(shadowOf(order).getNextStartedActivity());
		assertTrue(popupText(), popupText().contains("您的选号包含多笔投注，暂无法进行智能追号。"));

		// All 11 numbers give 11 × 10 / 2 = 55 bets of 2 yuan, or 110; five numbers drawn make at
		// most 10 winning pairs, 10 × 6 = 60.
		HighOrderDetail unprofitable = orderOf("2007", ElevenSelectFive.class,
				"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11");
		unprofitable.findViewById(R.id.joinBtn).performClick();
		assertNull(shadowOf(unprofitable).getNextStartedActivity());
		assertTrue(popupText(), popupText().contains("当前方案无法盈利，请调整投注"));
	}

	private static HighOrderDetail orderOf(String lotNo, Class<?> screen, String... balls) {
		ZixuanAndJiXuan pick = HighPick.open(lotNo, screen);
		// Waits for a non-empty batchCode, stricter than openFromHall's non-null check.
		waitFor(() -> pick.batchCode != null && !pick.batchCode.isEmpty());
		HighPick.tap(pick, balls);
		bottomButton(pick, "确定");
		return openOrder(pick);
	}
}
