package com.briderel.activity.lottery.single;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.buy.high.DigitalBetSupport;
import com.briderel.activity.lottery.SportsBetSupport;
import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.component.jc.QmcCheckBox;
import com.talnotec.information.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 北京单场: the matches from the server, a pick, the order screen and paying from the balance. */
public class FootballSingleTest extends ServerTestBase {

	@Test
	public void pickOneMatchAndPayFromBalance() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		pickOption(matchRow(list, 0), 0);
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		Intent toOrder = shadowOf(list).getNextStartedActivity();
		assertNotNull("the order screen opens: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), toOrder);
		assertEquals(SingleOrderActivity.class.getName(), toOrder.getComponent().getClassName());

		SingleOrderActivity order = Robolectric.buildActivity(SingleOrderActivity.class, toOrder).setup().get();
		// the prize range of the pick's SP value
		assertEquals("理论奖金:3.60元~3.60元 ", ((TextView) order.findViewById(R.id.buy_jc_older_prize_info)).getText().toString());
		order.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		waitFor(() -> nextStarted(order, BetSuccessActivity.class) != null);
		assertEquals(before - 2, balance(userNo), 0.001);
	}

	@Test
	public void goalsPlayShowsItsOddsAndIsPaid() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		// the user turns to 总进球 in the title's play menu; the list reloads with that play's SP values
		turnToPlay(list, 2);
		List<View> goals = all(matchRow(list, 0), QmcCheckBox.class);
		assertEquals("3.30", ((QmcCheckBox) goals.get(2)).getCheckText());

		pickOption(matchRow(list, 0), 2);
		String code = payAndReadBetCode(list);
		assertEquals(before - 2, balance(userNo), 0.001);
		// 总进球, single, match 002 with 2 goals
		assertTrue(code, code.startsWith("5002|1x1|") && code.endsWith("002=2"));
	}

	/** 比分: a row's button opens the scores; one picked is paid and recorded with its score code. */
	@Test
	public void scorePlayPicksAScoreAndIsPaid() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		turnToPlay(list, 1);
		click(matchRow(list, 0).findViewById(R.id.showDetailButton));
		View scores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(25, all(scores, CheckBox.class).size());
		assertNotNull(findText(scores, "胜其他"));
		assertEquals(null, findText(scores, "胜胜"));
		click(findText(scores, "2:1"));

		String code = payAndReadBetCode(list);
		assertEquals(before - 2, balance(userNo), 0.001);
		assertTrue(code, code.startsWith("5005|1x1|") && code.endsWith("=21"));
	}

	/** 半全场: its pick is paid, recorded (and named in the account's rows) as 北单半全场. */
	@Test
	public void halfFullPlayIsPaidUnderItsName() {
		String userNo = loginAsDemo();
		double before = balance(userNo);

		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		turnToPlay(list, 3);
		pickOption(matchRow(list, 0), 1);
		JSONObject order = payAndReadOrder(list);
		assertEquals(before - 2, balance(userNo), 0.001);
		assertTrue(order.getString("betCode"), order.getString("betCode").matches("5003\\|1x1\\|\\S+=31"));
		assertEquals("北单半全场", order.getString("lotName"));
	}

	/** A bet beyond the balance is refused: the order screen says so and opens the recharge page. */
	@Test
	public void betBeyondTheBalanceOpensRecharge() {
		DigitalBetSupport.loginAsNewUser("bdnomoney" + System.nanoTime() % 100000);
		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		pickOption(matchRow(list, 0), 0);
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		SingleOrderActivity order = Robolectric.buildActivity(SingleOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		order.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		waitFor(() -> nextStarted(order, RechargeActivity.class) != null);
		assertEquals("余额不足，请充值", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	/** Turns the list to the play at this place of the title's play menu and waits for its matches. */
	private static void turnToPlay(FootBallSingleActivity list, int play) {
		click(findText(list.findViewById(R.id.commonLotteryTopLayout), "胜平负 ▼"));
		GridView plays = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		plays.performItemClick(null, play, play);
		waitFor(() -> shownList(list) != null);
	}

	/** Confirms the pick, pays the order from the balance and gives the bet code the server holds for it. */
	private static String payAndReadBetCode(FootBallSingleActivity list) {
		return payAndReadOrder(list).getString("betCode");
	}

	/** Confirms the pick, pays the order from the balance and gives the order the server holds for it. */
	private static JSONObject payAndReadOrder(FootBallSingleActivity list) {
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		SingleOrderActivity order = Robolectric.buildActivity(SingleOrderActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		return SportsBetSupport.payAndReadOrder(order);
	}
}
