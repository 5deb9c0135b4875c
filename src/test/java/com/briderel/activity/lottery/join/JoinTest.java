/*
 * Drives group buying through the UI against the test server as the demo user. A plan is started
 * from a basket or posted straight to the API. It is then found in the group buy hall's list,
 * opened in its detail screen, and a number of shares is bought there. Results are read from the
 * next started activity, the detail's remaining-share text and the account balance. Each screen is
 * built by hand from the intent the screen before it recorded, and waitFor polls until the
 * server's asynchronous replies have landed.
 */
package com.briderel.activity.lottery.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.alibaba.fastjson.JSON;
import com.briderel.activity.JoinInfoActivity;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.SportsBetSupport;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.HeMaiInfoBean;
import com.talnotec.information.R;

/** Group buy: a user starts one from a basket, it shows in the group buy hall, and a share of it is bought. */
public class JoinTest extends LoginTestSupport {

	@Test
	public void startListAndJoin() {
		// The hall row is later matched on this user's name, so the plan must be started by the
		// demo user.
		loginAsDemo();
		// SSQ, 5 bets, 10 yuan
		JoinActivity start = JoinHallTest.openStart("1000");
		((TextView) start.findViewById(R.id.joinRenGouEdit)).setText("");
		start.findViewById(R.id.heMaiBetBtn).performClick();
		assertEquals("至少购买1份", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((TextView) start.findViewById(R.id.joinRenGouEdit)).setText("2");
		start.findViewById(R.id.heMaiBetBtn).performClick();
		// The start screen finishes only once the server has taken the plan, and only then is the
		// success activity recorded.
		waitFor(start::isFinishing);
		assertEquals(BetSuccessActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

		JoinInfoActivity hall = JoinHallTest.openHall();
		ListView list = hall.findViewById(R.id.joinInfoList);
		assertTrue(InformationTest.rows(list).contains("演示用户 双色球"));
		// This clicks the first row, so the plan just started must be listed at the top.
		shadowOf(list).performItemClick(0);
		Intent detailIntent = shadowOf(hall).getNextStartedActivity();
		assertEquals(JoinDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		JoinDetailActivity detail = Robolectric.buildActivity(JoinDetailActivity.class, detailIntent).setup().get();
		// Ten shares of 1 yuan, of which the starter took 2, leave 8. Waiting on this text also
		// makes sure the detail has loaded before orderId is read.
		waitFor(() -> "8".contentEquals(((TextView) detail.findViewById(R.id.fangAnShengYu)).getText()));
		String caseId = ((TextView) detail.findViewById(R.id.orderId)).getText().toString();
		// an emptied share field counts as the least share
		((TextView) detail.findViewById(R.id.editTextNum)).setText("");
		// The money line is shares times the share price: the empty field counts as 1 share, and 1
		// × 1.0 yuan gives 1.0 yuan.
		assertEquals("1份*1.0元=1.0元", ((TextView) detail.findViewById(R.id.heMaiMoney)).getText().toString());
		((TextView) detail.findViewById(R.id.editTextNum)).setText("3");
		detail.findViewById(R.id.heMaiBetBtn).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// returns it.
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent success = shadowOf(detail).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(caseId, success.getStringExtra("heMaiOrderId"));

		// the server now holds 2 + 3 of the 10 shares: 5 are left
		JoinDetailActivity again = Robolectric.buildActivity(JoinDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> "5".contentEquals(((TextView) again.findViewById(R.id.fangAnShengYu)).getText()));
	}

	/** Shares of 1.15 yuan, as a plan started elsewhere may sell them: two are paid 2.30 yuan, to the fen. */
	@Test
	public void joinPaysTheSharesToTheFen() {
		// The user number returned here is used both as the plan's starter and for the balance
		// reads.
		String userNo = MoneyTestSupport.loginAsDemo().getUserno();
		BetAndGiftPojo plan = new BetAndGiftPojo();
		plan.setUserno(userNo);
		plan.setLotno("1001");
		plan.setBet_code("0001010203040506~07^");
		plan.setLotmulti("23");
		// Amounts are in fen, as 115 for 1.15 yuan shows. So 4600 is 46 yuan, which makes 40
		// shares of 1.15 yuan. The starter's buyAmt of 115 takes one of them.
		plan.setAmount("4600");
		plan.setAmt(2);
		plan.setBuyAmt("115");
		plan.setSafeAmt("0");
		plan.setMinAmt("115");
		// The plan is posted to the API directly, and the id in result.id is what its hall row is
		// later found by.
		String planId = JSON.parseObject(MoneyTestSupport.api().joinBet(plan)).getJSONObject("result").getString("id");
		double before = SportsBetSupport.balance(userNo);

		JoinInfoActivity hall = JoinHallTest.openHall();
		ListView list = hall.findViewById(R.id.joinInfoList);
		int row = 0;
		// Scans the adapter's items until one carries the posted plan's id.
		while (!planId.equals(((HeMaiInfoBean) list.getAdapter().getItem(row)).getId())) {
			row++;
		}
		shadowOf(list).performItemClick(row);
		JoinDetailActivity detail = Robolectric.buildActivity(JoinDetailActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
		// Of the 40 shares, the starter's 1 is gone, leaving 39.
		waitFor(() -> "39".contentEquals(((TextView) detail.findViewById(R.id.fangAnShengYu)).getText()));
		((TextView) detail.findViewById(R.id.editTextNum)).setText("2");
		detail.findViewById(R.id.heMaiBetBtn).performClick();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(BetSuccessActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// Two shares at 1.15 yuan cost 2.30 yuan. The 0.001 tolerance absorbs double rounding but
		// not a one-fen error.
		assertEquals(before - 2.30, SportsBetSupport.balance(userNo), 0.001);
	}
}
