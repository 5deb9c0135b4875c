/*
 * Runs the chase-record screens against the test server, which lives for the whole class. The
 * first test to run places one 3-issue chase of 2 yuan an issue, and the tests share it. The
 * static counter cancelled lets each test know how many issues remain. Tests walk from
 * ZhuihaoQueryActivity to MoneyDetailZhuihaoActivity and then to MoneyDetailCommonActivity, each
 * built from the Intent the previous screen started. A separate test places a gold chase and
 * checks that amounts are shown in coins.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.talnotec.information.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Chase records: a 3-issue chase is listed, opens its issues, and a later issue can be called off. */
public class ChaseRecordTest extends ServerTestBase {

	/**
	 * JUnit makes a new instance for each test, so the flag is static to keep the chase from being
	 * placed more than once.
	 */
	private static boolean chased;
	/** Issues called off by the tests so far (the server lives for the class). */
	private static int cancelled;

	/**
	 * For example, remainText(2) gives "共3期，剩余2期".
	 */
	private static String remainText(int remain) {
		return "共3期，剩余" + remain + "期";
	}

	@Before
	public void setUp() {
		MoneyTestSupport.loginAsDemo();
		if (!chased) {
			chased = true;
			// The bet is placed after login because the chase belongs to the logged-in user.
			MoneyTestSupport.bet(3);
		}
	}

	/** The chase list, then the issues of its first chase, as the user opens them. */
	private MoneyDetailZhuihaoActivity openIssues() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuihaoQueryActivity.class);
		ZhuihaoQueryActivity list = Robolectric.buildActivity(ZhuihaoQueryActivity.class, intent).setup().get();
		// The records load asynchronously into the first tab's adapter.
		waitFor(() -> list.recordAdapters[0].getCount() > 0);
		View row = list.recordAdapters[0].getView(0, null, list.listViews[0]);
		// 6 yuan is 3 issues at 2 yuan each.
		assertEquals("6元", ((TextView) row.findViewById(R.id.trackAmount)).getText().toString());
		// The remaining count depends on whether the cancelling test has already run, so it is
		// derived from the counter rather than fixed.
		assertEquals(((TextView) row.findViewById(R.id.trackBatch)).getText().toString(), remainText(3 - cancelled));
		// The list's first row is its header.
		list.listViews[0].performItemClick(null, 1, 1);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(MoneyDetailZhuihaoActivity.class.getName(), next.getComponent().getClassName());
		MoneyDetailZhuihaoActivity issues = Robolectric.buildActivity(MoneyDetailZhuihaoActivity.class, next).setup().get();
		// The issue list arrives from the server, so the test waits for all 3 rows.
		waitFor(() -> issues.mAdapter.getCount() == 3);
		return issues;
	}

	/** Taps the cancel button of an issue and confirms. */
	private static void cancelIssue(MoneyDetailZhuihaoActivity issues, int position) {
		// A fresh row view is built for the position so that its cancel button can be clicked
		// without a visible list.
		View row = issues.mAdapter.getView(position, null, null);
		row.findViewById(R.id.zhuihaoCancel).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling is sent only after the dialog's positive button is pressed.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void chaseOpensItsIssues() {
		MoneyDetailZhuihaoActivity issues = openIssues();
		// The header text follows the same remaining-issue count as the chase list row.
		assertEquals(remainText(3 - cancelled), issues.batchDetailText.getText().toString());
		assertEquals("2元", ((TextView) issues.mAdapter.getView(2, null, null).findViewById(R.id.zhuihaoAmount)).getText());
		// an issue's detail: one note of the three-issue chase
		issues.onItemClick(null, null, 3, 3);
		// The click position of 3 is used with no header offset here, and it opens one issue's
		// order detail.
		MoneyDetailCommonActivity detail = Robolectric.buildActivity(MoneyDetailCommonActivity.class, shadowOf(issues).getNextStartedActivity()).setup().get();
		TextView notes = detail.findViewById(R.id.currentBetInfo);
		waitFor(() -> notes.getText().toString().endsWith("倍"));
		// The detail fills in asynchronously, and its text ends with the multiple's "倍" once
		// loaded.
		assertEquals("1注  1倍", notes.getText().toString());
	}

	@Test
	public void onlyLaterIssuesAreCalledOffAndRefunded() {
		// The balance is read before the cancel, so the check below sees only this refund.
		double before = MoneyTestSupport.account().getDoubleValue("balance");
		MoneyDetailZhuihaoActivity issues = openIssues();
		// The issue on sale now is already bought.
		cancelIssue(issues, 0);
		// The first issue cannot be cancelled, so the server answers with this toast.
		waitFor(() -> "没有可撤销的期次".equals(ShadowToast.getTextOfLatestToast()));
		cancelIssue(issues, 2);
		// Status "3" on the third issue marks it as called off once the server's reply reaches the
		// adapter.
		waitFor(() -> "3".equals(issues.mAdapter.getList().get(2).getStatus()));
		// The counter is raised only after the cancel succeeds, so the header check below and any
		// later test expect one issue fewer.
		cancelled++;
		assertEquals(remainText(3 - cancelled), issues.batchDetailText.getText().toString());
		// The refund is one issue's 2 yuan.
		assertEquals(before + 2, MoneyTestSupport.account().getDoubleValue("balance"), 0.001);
		// the called-off issue's detail says so
		issues.onItemClick(null, null, 3, 3);
		MoneyDetailCommonActivity detail = Robolectric.buildActivity(MoneyDetailCommonActivity.class, shadowOf(issues).getNextStartedActivity()).setup().get();
		TextView state = detail.findViewById(R.id.textDDZTValue);
		// The called-off issue's order shows "已撤单" once loaded.
		waitFor(() -> "已撤单".equals(state.getText().toString()));
	}

	/**
	 * A gold chase (2 issues of 2 coins) shows its amounts in coins: the chase, its issues and its
	 * order; the gold records offer only the lotteries bet with gold.
	 */
	@Test
	public void goldChaseShowsCoins() {
		// The chase is built by hand, unlike MoneyTestSupport.bet, because it uses lottery 2001, 2
		// issues and gold payment.
		BetAndGiftPojo bet = new BetAndGiftPojo();
		bet.setUserno(LoginTestSupport.users().getUserBean().getUserno());
		bet.setLotno("2001");
		bet.setBatchcode("");
		bet.setBet_code("01,02,03,04,05|01,02;");
		bet.setLotmulti("1");
		bet.setAmount("200");
		bet.setOneBeiMoney("200");
		bet.setAmt(2);
		bet.setBatchnum("2");
		bet.setTrackType("0");
		bet.setGoldBuy(true);
		// The second argument is true for this gold bet, where MoneyTestSupport.bet passes false.
		MoneyTestSupport.api().submitBet(bet, true);

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhuihaoQueryActivity.class);
		// The goldLottery extra switches the record screens to gold records.
		intent.putExtra("goldLottery", true);
		ZhuihaoQueryActivity list = Robolectric.buildActivity(ZhuihaoQueryActivity.class, intent).setup().get();
		waitFor(() -> list.recordAdapters[0].getCount() > 0);
		View row = list.recordAdapters[0].getView(0, null, list.listViews[0]);
		// 4 coins is 2 issues at 2 coins each.
		assertEquals("4金币", ((TextView) row.findViewById(R.id.trackAmount)).getText().toString());
		list.listViews[0].performItemClick(null, 1, 1);
		MoneyDetailZhuihaoActivity issues = Robolectric.buildActivity(MoneyDetailZhuihaoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		waitFor(() -> issues.mAdapter.getCount() == 2);
		// Each issue row shows its own 2 coins.
		assertEquals("2金币", ((TextView) issues.mAdapter.getView(1, null, null).findViewById(R.id.zhuihaoAmount)).getText());

		intent = new Intent(RuntimeEnvironment.getApplication(), MoneyDetailActivity.class);
		intent.putExtra("goldLottery", true);
		MoneyDetailActivity orders = Robolectric.buildActivity(MoneyDetailActivity.class, intent).setup().get();
		// The lottery filter fills asynchronously, so the test waits for the bet's lottery name
		// too.
		waitFor(() -> orders.listAdapters[0].getCount() > 0 && orders.lotteryNames.contains("超级大乐透"));
		// Only "全部彩种" and the lottery that was bet with gold are offered.
		assertEquals("[全部彩种, 超级大乐透]", orders.lotteryNames.toString());
		orders.listViews[0].performItemClick(null, 1, 1);
		MoneyDetailCommonActivity detail = Robolectric.buildActivity(MoneyDetailCommonActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
		TextView state = detail.findViewById(R.id.textDDZTValue);
		waitFor(() -> "待开奖".equals(state.getText().toString()));
		// The order's money field shows the whole chase's 4 as a decimal.
		assertEquals("4.0", ((TextView) detail.findViewById(R.id.formMoney)).getText().toString());
	}
}
