package com.briderel.activity.lottery.lq;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** 竞彩篮球: the match list from the server, picks, the order screen and paying from the balance. */
public class BasketballTest extends ServerTestBase {

	@Test
	public void pickTwoMatchesAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		BasketBallActivity list = openList(BasketBallActivity.class, "jclq");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 0);
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		Intent toOrders = shadowOf(list).getNextStartedActivity();
		assertNotNull("the order screen opens", toOrders);
		assertEquals(JcLqOrderActivity.class.getName(), toOrders.getComponent().getClassName());

		JcLqOrderActivity orders = Robolectric.buildActivity(JcLqOrderActivity.class, toOrders).setup().get();
		orders.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		waitFor(() -> nextStarted(orders, BetSuccessActivity.class) != null);
		assertEquals(before - 2, balance(userNo), 0.001);
	}

	@Test
	public void oneMatchIsNoParlay() {
		BasketBallActivity list = openList(BasketBallActivity.class, "jclq");
		pickOption(matchRow(list, 0), 0);
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("请至少选择两场比赛！", ShadowToast.getTextOfLatestToast());
	}
}
