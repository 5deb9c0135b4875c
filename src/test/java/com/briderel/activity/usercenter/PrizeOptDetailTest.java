/*
 * Builds a paid, prize-optimized 竞彩足球 order by picking two options on each of two matches,
 * optimizing and paying. It then opens the optimization detail for that order id, and from it the
 * ticket detail. Rows are inflated straight from each list's adapter and read by view id through
 * the local text helper. The counts follow from the picks: 2 × 2 options make four two-match
 * combinations, so there are four bets, four tickets and four notes.
 */
package com.briderel.activity.usercenter;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.lottery.jc.JCOrdersActivity;
import com.briderel.activity.lottery.jc.zq.PrizeOptimizationActivity;
import com.briderel.activity.lottery.jc.zq.ZqMainActivity;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 奖金优化详情 of a paid optimized 竞彩 order: each optimized bet with its matches and notes, then its tickets. */
public class PrizeOptDetailTest extends ServerTestBase {

	@Test
	public void optimizedBetsAndTicketsListed() {
		loginAsDemo();
		String orderId = payOptimizedOrder();

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JCPrizeOptDetailActivity.class)
				.putExtra("orderId", orderId).putExtra("goldLottery", false);
		JCPrizeOptDetailActivity detail = Robolectric.buildActivity(JCPrizeOptDetailActivity.class, intent).setup().get();
		ListView bets = detail.findViewById(R.id.prizeOptDetailListView);
		// The adapter is set only when the server answers, so its presence is the signal to wait
		// for rather than a count.
		waitFor(() -> bets.getAdapter() != null);
		// 2 matches with two options each: four bets of two matches, the 8 yuan shared out as notes
		assertEquals(4, bets.getAdapter().getCount());
		// each bet shows its matches with their pick, and its notes
		assertEquals("皇马 胜\n拜仁 胜", text(bets.getAdapter().getView(0, null, bets), R.id.prizeOptTeams));
		// Each row's multiple is stripped of 倍 and summed: "1倍" gives 1. The four rows must add up
		// to 4 however the optimizer spreads them.
		int notes = 0;
		for (int i = 0; i < 4; i++) {
			notes += Integer.parseInt(text(bets.getAdapter().getView(i, null, bets), R.id.prizeOptBetNum).replace("倍", ""));
		}
		assertEquals(4, notes);

		click(detail.findViewById(R.id.prize_optimization_btn));
		JCPrizeOptTicketDetailActivity tickets = Robolectric.buildActivity(JCPrizeOptTicketDetailActivity.class,
				nextStarted(detail, JCPrizeOptTicketDetailActivity.class)).setup().get();
		ExpandableListView list = tickets.findViewById(R.id.prizeOptDetailListView);
		waitFor(() -> list.getExpandableListAdapter() != null);
		// There is one group per ticket, so the four optimized bets give four groups.
		assertEquals(4, list.getExpandableListAdapter().getGroupCount());
		assertEquals("票1  竞足混合", text(list.getExpandableListAdapter().getGroupView(0, true, null, list), R.id.ticketTitle));
		// Child 0 of group 0 is the first ticket's content, which carries the same match pair as
		// the first bet.
		View ticket = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertEquals("皇马 胜\n拜仁 胜", text(ticket, R.id.ticketTeams));
		assertEquals("1倍", text(ticket, R.id.ticketMultiple));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Two matches with two options each, optimized and paid through the 竞彩足球 screens; returns the order id. */
	private static String payOptimizedOrder() {
		ZqMainActivity list = openList(ZqMainActivity.class, "jczq");
		for (int m = 0; m < 2; m++) {
			// Options 0 and 1 are picked on the same match, and the row is looked up again for
			// each pick, giving two options per match.
			pickOption(matchRow(list, m), 0);
			pickOption(matchRow(list, m), 1);
		}
		// The confirm button is found by its text inside the bottom bar.
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		JCOrdersActivity orders = Robolectric.buildActivity(JCOrdersActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		click(orders.findViewById(R.id.buy_jc_prize_optimization_btn));
		PrizeOptimizationActivity optimize = Robolectric.buildActivity(PrizeOptimizationActivity.class,
				nextStarted(orders, PrizeOptimizationActivity.class)).setup().get();
		// Visibility of the match list is taken as the sign that the optimization has loaded
		// before the pay button is pressed.
		waitFor(() -> optimize.findViewById(R.id.buy_jc_older_team_listview).getVisibility() == View.VISIBLE);
		optimize.findViewById(R.id.prizeOptPayBtn).performClick();
		// Payment goes through the server, so the success screen starts later and is polled for.
		waitFor(() -> nextStarted(optimize, BetSuccessActivity.class) != null);
		return nextStarted(optimize, BetSuccessActivity.class).getStringExtra("orderId");
	}
}
