/*
 * Places a 竞彩足球 order through the list and order screens, rebuilds the replay intent from the paid
 * order's detail, and opens the replay screen with it. One test taps the replay's button back to
 * betting and checks that the reopened list already holds the order's picks. The other test checks
 * that a single-match order shows exactly one pass entry.
 */
package com.briderel.activity.lottery.jc.replay;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.lottery.jc.JCOrdersActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.model.OrderDetailBean;
import com.briderel.model.ReturnBean;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 复盘: a paid 竞彩足球 order is replayed from its detail and copied back to the betting screen with its picks. */
public class GameReplayTest extends ServerTestBase {

	@Test
	public void paidOrderIsCopiedBackToTheMatchList() {
		loginAsDemo();
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 0);
		GameReplayActivity replay = Robolectric.buildActivity(GameReplayActivity.class, payAndReplay(list)).setup().get();
		click(replay.findViewById(R.id.goToLotteryBtn));
		Intent back = shadowOf(replay).getNextStartedActivity();
		assertNotNull(back);
		assertEquals(ZqMainActivity.class.getName(), back.getComponent().getClassName());

		ZqMainActivity again = Robolectric.buildActivity(ZqMainActivity.class, back).setup().get();
		waitFor(() -> shownList(again) != null);
		// the two matches of the order come back picked: 确定 opens the order screen at once
		click(findText(again.findViewById(R.id.bottomLayout), "确定"));
		// With fewer than two matches picked, 确定 only shows a toast and starts nothing. So a
		// started JCOrdersActivity shows that both picks were restored.
		Intent reorder = shadowOf(again).getNextStartedActivity();
		assertNotNull(reorder);
		assertEquals(JCOrdersActivity.class.getName(), reorder.getComponent().getClassName());
	}

	/** A paid 单关 order of one match is replayed with its pass panel. */
	@Test
	public void singleMatchOrderIsReplayedWithItsPassPanel() {
		loginAsDemo();
		// The jzdg list takes a single pick, and payAndReplay's 确定 must still start the order
		// screen, or building it from a null intent fails.
		ZqMainActivity list = openList(ZqMainActivity.class, "jzdg");
		pickOption(matchRow(list, 0), 0);
		GameReplayActivity replay = Robolectric.buildActivity(GameReplayActivity.class, payAndReplay(list)).setup().get();
		// One pick gives one pass entry: the pass panel's layout holds exactly one child.
		assertEquals(1, ((ViewGroup) replay.findViewById(R.id.mShowGuoGuanLayout)).getChildCount());
	}

	/** Pays the picks of the list on the order screen and gives the replay of the paid order, as the order detail opens it. */
	private Intent payAndReplay(ZqMainActivity list) {
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		orders.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		// Payment runs against the server, so the test waits for BetSuccessActivity to be started
		// before reading its orderId.
		waitFor(() -> nextStarted(orders, BetSuccessActivity.class) != null);
		Intent success = shadowOf(orders).getNextStartedActivity();
		String orderId = success.getStringExtra("orderId");

		// the order detail, as MoneyDetailCommonActivity reads it and hands it to the replay
		ReturnBean reply = JSON.parseObject(api().getOrderDetail(orderId, false, false), ReturnBean.class);
		Intent toReplay = new Intent(RuntimeEnvironment.getApplication(), GameReplayActivity.class);
		// The success screen's extra is keyed Lotno, while the replay intent is given lotNo.
		toReplay.putExtra("lotNo", success.getStringExtra("Lotno"));
		// The reply's result field is itself a JSON string, so it is parsed a second time into
		// OrderDetailBean.
		toReplay.putExtra("orderDetailBean", JSON.parseObject(reply.getResult(), OrderDetailBean.class));
		toReplay.putExtra("orderId", orderId);
		return toReplay;
	}
}
