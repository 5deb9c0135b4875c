/*
 * Plays 足彩任选九 (4002) through FootballPoolsTest.open. 胜 is tapped on the first n of the fourteen
 * matches, 确定 opens the order screen, and paying is checked against the balance. After paying, the
 * success screen's orderId is used to read the stored order through the server API, and its
 * lottery number and bet code are checked. Eight picks fall short of a 任选九 bet and are refused.
 */
package com.briderel.activity.lottery.zc;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 足彩任选九: nine of the issue's fourteen matches picked, the order screen, paying and the order recorded. */
public class FootballR9Test extends ServerTestBase {

	@Test
	public void pickNineMatchesAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallR9Activity main = FootballPoolsTest.open(FootBallR9Activity.class, "4002");
		pick(main, 9);
		click(findText(main.findViewById(R.id.betBottomLayout), "确定"));
		Intent toOrder = shadowOf(main).getNextStartedActivity();
		// Any refusal toast goes into the failure message.
		assertNotNull("the order screen opens: " + ShadowToast.getTextOfLatestToast(), toOrder);
		assertEquals(ZcOrderActivity.class.getName(), toOrder.getComponent().getClassName());

		ZcOrderActivity order = Robolectric.buildActivity(ZcOrderActivity.class, toOrder).setup().get();
		order.findViewById(R.id.buyZcOlderBetBtn).performClick();
		waitFor(() -> nextStarted(order, BetSuccessActivity.class) != null);
		assertEquals(before - 2, balance(userNo), 0.001);
		// the order is a 任选九 bet: nine matches with their pick, the other five left out
		String orderId = nextStarted(order, BetSuccessActivity.class).getStringExtra("orderId");
		// The API answers with JSON whose result field is itself a JSON string, so it is parsed
		// twice.
		JSONObject detail = JSON.parseObject(JSON.parseObject(api().getOrderDetail(orderId, false, false)).getString("result"));
		assertEquals("4002", detail.getString("lotNo"));
		// Each 胜 tap is stored as 3 and each match left without a pick as #, in match order.
		assertEquals("3,3,3,3,3,3,3,3,3,#,#,#,#,#", detail.getString("betCode"));
	}

	@Test
	public void eightMatchesMakeNoBet() {
		FootBallR9Activity main = FootballPoolsTest.open(FootBallR9Activity.class, "4002");
		pick(main, 8);
		click(findText(main.findViewById(R.id.betBottomLayout), "确定"));
		assertNull(shadowOf(main).getNextStartedActivity());
		// Eight picks start nothing and get the same toast as an incomplete 胜负彩 pick.
		assertEquals("请至少选择一注！", ShadowToast.getTextOfLatestToast());
	}

	/** Taps 胜 on the first n matches. */
	private static void pick(FootBallR9Activity main, int n) {
		ListView list = (ListView) main.findViewById(R.id.buyZcListView);
		// The issue must have fourteen matches, so any n up to 14 reaches real rows.
		assertEquals(14, list.getAdapter().getCount());
		for (int i = 0; i < n; i++) {
			click(list.getAdapter().getView(i, null, list).findViewById(R.id.zcWinBtn));
		}
	}
}
