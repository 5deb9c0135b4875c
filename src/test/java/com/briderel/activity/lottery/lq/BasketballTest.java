package com.briderel.activity.lottery.lq;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.component.jc.QmcCheckBox;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 竞彩篮球: the match list from the server, picks, the order screen and paying from the balance. */
public class BasketballTest extends ServerTestBase {

	@Test
	public void pickTwoMatchesAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		BasketBallActivity list = openSignedInList();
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

	/** 让分胜负 chosen in the title's play menu: the picks of its rows are paid as 3002. */
	@Test
	public void letPointPlayChosenInTheMenuIsBet() {
		String userNo = loginAsDemo();
		double before = balance(userNo);
		BasketBallActivity list = openSignedInList();
		choosePlay(list, "让分胜负");
		pickOption(matchRow(list, 0), 1);
		pickOption(matchRow(list, 1), 1);
		JcLqOrderActivity orders = confirm(list);
		String code = payAndReadOrder(orders).getString("betCode");
		assertEquals(before - 2, balance(userNo), 0.001);
		// 让分主胜 (3) on both matches
		assertTrue(code, code.matches("3002\\|2x1\\|\\S+=3;\\S+=3"));
	}

	/** 胜分差: a row's button opens the margins; one ticked and confirmed on each of two matches is one bet. */
	@Test
	public void marginPicksAreOneBetEach() {
		String userNo = loginAsDemo();
		double before = balance(userNo);
		BasketBallActivity list = openSignedInList();
		choosePlay(list, "胜分差");
		for (int m = 0; m < 2; m++) {
			click(matchRow(list, m).findViewById(R.id.showDetailButton));
			View margins = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			assertEquals(12, all(margins, QmcCheckBox.class).size());
			click(all(margins, QmcCheckBox.class).get(0));
			click(findText(margins, "确定"));
		}
		JcLqOrderActivity orders = confirm(list);
		assertEquals("1注1倍 共2元", ((TextView) orders.findViewById(R.id.buy_jc_older_info)).getText().toString());
		String code = payAndReadOrder(orders).getString("betCode");
		assertEquals(before - 2, balance(userNo), 0.001);
		// 主胜1-5 (01) on both matches
		assertTrue(code, code.matches("3003\\|2x1\\|\\S+=01;\\S+=01"));
	}

	/**
	 * Opens the match list of a signed-in user once the award marks (userConfigure, asked when the matches are in)
	 * have come: they redraw the list and clear the picks made before them.
	 */
	private static BasketBallActivity openSignedInList() {
		BasketBallActivity list = openList(BasketBallActivity.class, "jclq");
		waitFor(() -> ((java.util.Map<?, ?>) serviceState(list.jcUserConfigureService, "requests")).isEmpty());
		return list;
	}

	/** Taps 确定 under the list and opens the order screen it starts. */
	private static JcLqOrderActivity confirm(BasketBallActivity list) {
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		return Robolectric.buildActivity(JcLqOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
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
