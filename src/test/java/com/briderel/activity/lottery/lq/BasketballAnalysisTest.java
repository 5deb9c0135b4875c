/*
 * Opens the basketball match analysis from a prepared intent and checks its three tabs against the
 * server's data. open() builds the activity with the lottery, event key and league extras, and it
 * returns only after the first tab's expandable list has an adapter, so its callers (this test and
 * LqOddsDetailTest) start on a loaded page. The test then switches to 战绩 and then 赔率 by tapping
 * their labels. Each tab fills its own list after the tap, so each one is waited for separately.
 */
package com.briderel.activity.lottery.lq;

import static com.briderel.activity.information.InformationTest.rows;
import static com.briderel.activity.lottery.MatchPageSupport.children;
import static com.briderel.activity.lottery.MatchPageSupport.findText;
import static com.briderel.activity.lottery.SportsBetSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 篮球分析: the teams and their head-to-head, their past games on 战绩, the companies' odds on 赔率. */
public class BasketballAnalysisTest extends ServerTestBase {

	/** The analysis of the NBA match 热火 v 凯尔特人 as the basketball list opens it, once its first tab is in. */
	static LqExplainActivity open() {
		// The event key picks which match the page loads; a different key would fail the team-name
		// checks in the test.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LqExplainActivity.class)
				.putExtra("lotNo", "jclq").putExtra("eventKey", "20261215006").putExtra("leagueName", "NBA");
		LqExplainActivity page = Robolectric.buildActivity(LqExplainActivity.class, intent).setup().get();
		ExpandableListView analysis = page.findViewById(R.id.explain_group_list);
		// Waits until the first tab's adapter is set, so that whoever reads the groups next finds
		// them filled.
		waitFor(() -> analysis.getExpandableListAdapter() != null);
		return page;
	}

	@Test
	public void showsTeamsRecordsAndOdds() {
		LqExplainActivity page = open();
		ExpandableListView analysis = page.findViewById(R.id.explain_group_list);
		// the page shows the away team on the left
		assertEquals("热火", ((TextView) page.findViewById(R.id.homeTeamName)).getText().toString());
		assertEquals("凯尔特人", ((TextView) page.findViewById(R.id.guestTeamName)).getText().toString());
		// Joins the child rows of group 1 (the second group) into one text; the head-to-head
		// summary there opens with 交锋：主队.
		String idea = children(analysis, 1);
		assertTrue(idea, idea.startsWith("交锋：主队"));

		click(findText(page, "战绩"));
		ExpandableListView records = page.findViewById(R.id.explain_group_list1);
		// The 战绩 tab fills a separate list, explain_group_list1, so it needs its own wait after
		// the tap.
		waitFor(() -> records.getExpandableListAdapter() != null);
		// 历史交锋: the data file's two games of the two teams
		assertEquals(2, records.getExpandableListAdapter().getChildrenCount(0));

		click(findText(page, "赔率"));
		ListView odds = page.findViewById(R.id.listviewOne);
		// Waits for a non-empty adapter rather than just any adapter, because the count of five
		// companies is checked next.
		waitFor(() -> odds.getAdapter() != null && odds.getAdapter().getCount() > 0);
		assertEquals(5, odds.getAdapter().getCount());
		assertTrue(rows(odds).contains("威廉希尔"));
	}
}
