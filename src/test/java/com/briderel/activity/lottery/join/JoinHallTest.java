/*
 * Creates group-buy plans through JoinActivity with a prepared SSQ basket left in NumberBasket,
 * then checks them in the hall and in the plan detail. Amounts are passed in fen and shown in
 * yuan, and progress is the starter's shares over all shares. Rows are found by their shown total
 * or least buy rather than by position. Tests log in first because openStart reads the logged-in
 * user's number, and one test later clears it to view a plan as a visitor.
 */
package com.briderel.activity.lottery.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.activity.JoinInfoActivity;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.SportsBetSupport;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.application.NumberBasket;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.talnotec.information.R;

import prefs.ShellRW;
import roboguice.RoboGuice;

/** The group-buy hall shows a plan's money in yuan and sorts the plans; a plan's detail explains how a win is shared. */
public class JoinHallTest extends LoginTestSupport {

	@Test
	public void hallAmountsAndWinExplanation() {
		loginAsDemo();
		// 1200 fen is 12 yuan in 1 yuan shares, so 12 shares with 3 of them bought. The row shows
		// 25%, and the detail shows 9 left.
		startPlan("1200", "3");

		JoinInfoActivity hall = openHall();
		ListView list = hall.findViewById(R.id.joinInfoList);
		int row = totals(list).indexOf("总额12.0元");
		String text = InformationTest.all(list.getAdapter().getView(row, null, list));
		assertTrue(text, text.contains("起购1.0元") && text.contains("25%+保0%"));

		// The row's index is found by its total, so other plans in the hall don't affect the tap.
		shadowOf(list).performItemClick(row);
		JoinDetailActivity detail = Robolectric.buildActivity(JoinDetailActivity.class, shadowOf(hall).getNextStartedActivity()).setup().get();
		waitFor(() -> "9".contentEquals(((TextView) detail.findViewById(R.id.fangAnShengYu)).getText()));
		assertEquals("12", ((TextView) detail.findViewById(R.id.fangAnAmount)).getText().toString());
		detail.findViewById(R.id.joinWinLayout).performClick();
		JoinWinExplainActivity explain = Robolectric.buildActivity(JoinWinExplainActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		assertEquals("合买中奖怎么算", ((TextView) explain.findViewById(R.id.topCenterTitle)).getText().toString());
		// The explanation must match the string resource exactly.
		assertEquals(explain.getString(R.string.join_hemai_zhongjiang_explain),
				((TextView) explain.findViewById(R.id.mainMessageShowText)).getText().toString());
	}

	/** By progress first; the money key sorts by total, a second press turns the order round. */
	@Test
	public void hallSortsByProgressAndMoney() {
		loginAsDemo();
		startPlan("1000", "2");
		startPlan("400", "3");
		JoinInfoActivity hall = openHall();
		ListView list = hall.findViewById(R.id.joinInfoList);
		// 10 yuan with 2 bought is 20% done, while 4 yuan with 3 bought is 75%. Sorted by
		// progress, the 4.0 plan comes first.
		assertTrue(before(list, "总额4.0元", "总额10.0元"));
		hall.findViewById(R.id.MoneyOrderLayout).performClick();
		waitFor(() -> before(list, "总额10.0元", "总额4.0元"));
		hall.findViewById(R.id.MoneyOrderLayout).performClick();
		waitFor(() -> before(list, "总额4.0元", "总额10.0元"));
	}

	/**
	 * A plan shown after the draw, in 2 yuan shares: the share choice stays with the secrecy choice; once its
	 * last shares are bought a visitor finds it full and its numbers hidden, and the hall only gives a tip.
	 */
	@Test
	public void secretPlanBoughtUp() {
		loginAsDemo();
		JoinActivity start = openStart("1400");
		RadioButton two = start.findViewById(R.id.twoRadio);
		two.setChecked(true);
		((RadioButton) start.findViewById(R.id.overVisibleRadio)).setChecked(true);
		assertTrue(two.isChecked());
		((TextView) start.findViewById(R.id.joinRenGouEdit)).setText("2");
		start.findViewById(R.id.heMaiBetBtn).performClick();
		waitFor(start::isFinishing);

		JoinInfoActivity hall = openHall();
		ListView list = hall.findViewById(R.id.joinInfoList);
		int row = mins(list).indexOf("起购2.0元");
		shadowOf(list).performItemClick(row);
		Intent detailIntent = shadowOf(hall).getNextStartedActivity();
		JoinDetailActivity detail = Robolectric.buildActivity(JoinDetailActivity.class, detailIntent).setup().get();
		// 1400 fen in 2 yuan shares makes 7 shares, and the starter's 2 leave 5.
		waitFor(() -> "5".contentEquals(((TextView) detail.findViewById(R.id.fangAnShengYu)).getText()));
		((TextView) detail.findViewById(R.id.editTextNum)).setText("9");
		detail.findViewById(R.id.heMaiBetBtn).performClick();
		// Any started activity marks the purchase as done; which one starts isn't checked.
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

		// Emptying the stored userno makes the reopened detail load as a visitor. The same intent
		// points it at the same plan.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ShellRW.class).putString("addInfo", "userno", "");
		JoinDetailActivity visitor = Robolectric.buildActivity(JoinDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> "0".contentEquals(((TextView) visitor.findViewById(R.id.fangAnShengYu)).getText()));
		assertEquals("该方案已满员", ((TextView) visitor.findViewById(R.id.programFull)).getText().toString());
		// 截止后公开 follows from the overVisibleRadio choice made when the plan was started.
		assertEquals("截止后公开", ((TextView) visitor.findViewById(R.id.fangAnDetail)).getText().toString());
		JoinInfoActivity again = openHall();
		ListView rows = again.findViewById(R.id.joinInfoList);
		shadowOf(rows).performItemClick(mins(rows).indexOf("起购2.0元"));
		assertEquals("该方案已经满员,请您选择其他方案！", ShadowToast.getTextOfLatestToast());
	}

	/** The football page's group-buy tab lists the football plans. */
	@Test
	public void footballPageListsItsPlans() {
		loginAsDemo();
		JoinActivity start = openStart("800");
		// openStart sets up the basket, so its lotno is changed after that call and before the
		// plan is sent, to make it a football plan.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).getBetAndGiftPojo().setLotno("3011");
		((TextView) start.findViewById(R.id.joinRenGouEdit)).setText("2");
		start.findViewById(R.id.heMaiBetBtn).performClick();
		waitFor(start::isFinishing);

		ZqMainActivity page = SportsBetSupport.openList(ZqMainActivity.class, "jczq");
		// Swipes the football page to index 3, where the group-buy list is read.
		MoneyTestSupport.swipeTo(page, 3);
		ListView list = page.findViewById(R.id.joinListView);
		// 800 fen shows as 8.0 yuan.
		waitFor(() -> InformationTest.rows(list).contains("总额8.0元"));
	}

	/** Starts an SSQ group buy of amount fen in 1 yuan shares, the logged-in starter buying shares of them. */
	public static void startPlan(String amount, String shares) {
		JoinActivity start = openStart(amount);
		((TextView) start.findViewById(R.id.joinRenGouEdit)).setText(shares);
		start.findViewById(R.id.heMaiBetBtn).performClick();
		// The screen finishing is awaited as the sign that the plan was submitted.
		waitFor(start::isFinishing);
	}

	/** The group buy screen of an SSQ basket of amount fen, as the order screen leaves the basket before opening it. */
	static JoinActivity openStart(String amount) {
		BetAndGiftPojo basket = new BetAndGiftPojo();
		// This reads the logged-in user's number, so a login must come before the call.
		basket.setUserno(users().getUserBean().getUserno());
		basket.setLotno("1001");
		basket.setBet_code("0001010203040506~07^");
		basket.setLotmulti("1");
		basket.setAmount(amount);
		basket.setAmt(2);
		// The screen takes its basket from the injected NumberBasket, so the basket is set before
		// the screen is built.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).setBetAndGiftPojo(basket);
		return Robolectric.buildActivity(JoinActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), JoinActivity.class).putExtra("isMachineSelection", false)).setup().get();
	}

	/** The group buy hall, once it lists the plans. */
	static JoinInfoActivity openHall() {
		JoinInfoActivity hall = Robolectric.buildActivity(JoinInfoActivity.class).setup().get();
		ListView list = hall.findViewById(R.id.joinInfoList);
		// Waiting for at least one row keeps callers from reading an empty hall.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return hall;
	}

	/** The totals the hall's rows show, in row order. */
	private static java.util.List<String> totals(ListView list) {
		java.util.List<String> totals = new java.util.ArrayList<String>();
		// Each row is built from the adapter by position, so the list holds every row, not only
		// the ones laid out on screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			totals.add(((TextView) row.findViewById(R.id.joinTotalAmt)).getText().toString());
		}
		return totals;
	}

	/** The least buys the hall's rows show, in row order. */
	private static java.util.List<String> mins(ListView list) {
		java.util.List<String> mins = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Same walk as totals, reading the least-buy cell of each row.
			mins.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.joinMinAmt)).getText().toString());
		}
		return mins;
	}

	private static boolean before(ListView list, String first, String second) {
		java.util.List<String> totals = totals(list);
		// A missing first gives false at once. A missing second gives index -1, which no index is
		// below, so that is also false.
		return totals.contains(first) && totals.indexOf(first) < totals.indexOf(second);
	}
}
