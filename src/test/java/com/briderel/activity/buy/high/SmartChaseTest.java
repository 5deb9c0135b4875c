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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.lottery.HighPick;
import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;
import com.briderel.activity.lottery.k3.OldK3;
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
		waitFor(() -> plan.getAdapter() != null && plan.getAdapter().getCount() == 10);
		// 和值4 pays 80, so one multiple an issue keeps the plan in profit: 10 issues of 2 yuan
		assertEquals("共20元", text(chase, R.id.betAmount));
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(chase).peekNextStartedActivity() != null);
		Intent success = shadowOf(chase).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertTrue(success.getBooleanExtra("isTurnZhuiHao", false));
		assertEquals(before - 20, balance(user.getUserno()), 0.001);

		// the server holds it as a chase of 10 issues
		ReturnBean chases = JSON.parseObject(api().getOrderList(user.getUserno(), "1008", "", "0", "10", false), ReturnBean.class);
		JSONObject latest = JSON.parseArray(chases.getResult()).getJSONObject(0);
		assertEquals("10", latest.getString("batchNum"));
	}

	/** 调整方案: a plan over the issues entered, the unfilled targets taken from the form's defaults. */
	@Test
	public void adjustedPlanTakesTheIssuesEntered() {
		loginAsDemo();
		IntelligentTrackingNumber chase = chaseOfSumFour();
		waitFor(() -> chase.listViews[0].getAdapter().getCount() == 10);
		chase.slidingView.setCurrentItem(2);
		((EditText) chase.findViewById(R.id.qiShuChangeEdit)).setText("5");
		chase.findViewById(R.id.betBtn).performClick();
		waitFor(() -> chase.listViews[2].getAdapter().getCount() == 5);
		assertEquals("共10元", text(chase, R.id.betAmount));
	}

	/** The chase screen the order of one 快三 和值4 bet opens. */
	private static IntelligentTrackingNumber chaseOfSumFour() {
		HighOrderDetail order = orderOf("1008", OldK3.class, "4");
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
		order.findViewById(R.id.jiXuanOne).performClick();
		order.findViewById(R.id.joinBtn).performClick();
		assertNull(shadowOf(order).getNextStartedActivity());
		assertTrue(popupText(), popupText().contains("您的选号包含多笔投注，暂无法进行智能追号。"));

		HighOrderDetail unprofitable = orderOf("2007", ElevenSelectFive.class,
				"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11");
		unprofitable.findViewById(R.id.joinBtn).performClick();
		assertNull(shadowOf(unprofitable).getNextStartedActivity());
		assertTrue(popupText(), popupText().contains("当前方案无法盈利，请调整投注"));
	}

	private static HighOrderDetail orderOf(String lotNo, Class<?> screen, String... balls) {
		ZixuanAndJiXuan pick = HighPick.open(lotNo, screen);
		waitFor(() -> pick.batchCode != null && !pick.batchCode.isEmpty());
		HighPick.tap(pick, balls);
		bottomButton(pick, "确定");
		return openOrder(pick);
	}
}
