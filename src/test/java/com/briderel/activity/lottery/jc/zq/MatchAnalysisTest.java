/*
 * Opens the football analysis screen for server events through open, which waits until the
 * head-to-head adapter is set. The tests then walk its tabs: team names and head-to-head, the odds
 * tab with its European and Asian lists, the league tables by all, home and away games, and an
 * odds row leading to the company's history. An event the server lacks must give a toast and leave
 * no adapter. ProfitLossTest reuses open.
 */
package com.briderel.activity.lottery.jc.zq;

import static com.briderel.activity.information.InformationTest.rows;
import static com.briderel.activity.lottery.MatchPageSupport.children;
import static com.briderel.activity.lottery.MatchPageSupport.findText;
import static com.briderel.activity.lottery.SportsBetSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 足球分析: the two teams and their head-to-head games, then the companies' odds on the odds tab. */
public class MatchAnalysisTest extends ServerTestBase {

	@Test
	public void showsTeamsHeadToHeadAndOdds() {
		ZqExplainActivity page = open("20261215002");
		ExpandableListView analysis = page.findViewById(R.id.explain_group_list);
		assertEquals("皇马", ((TextView) page.findViewById(R.id.homeTeamName)).getText().toString());
		assertEquals("巴萨", ((TextView) page.findViewById(R.id.guestTeamName)).getText().toString());
		// 历史交锋: the data file's two games of 皇马 and 巴萨, one at each ground
		assertEquals(2, analysis.getExpandableListAdapter().getChildrenCount(0));
		// Group 0 of the expandable list holds the head-to-head games, so both team names must
		// appear among its children's texts.
		String games = children(analysis, 0);
		assertTrue(games, games.contains("皇马") && games.contains("巴萨"));

		click(findText(page, "赔率"));
		ListView odds = page.findViewById(R.id.listviewOne);
		waitFor(() -> odds.getAdapter() != null && odds.getAdapter().getCount() > 0);
		// The European list shows five companies' rows.
		assertEquals(5, odds.getAdapter().getCount());
		assertTrue(rows(odds).contains("威廉希尔"));
		// 亚盘: the companies' waters on the lottery's handicap of -1
		click(page.findViewById(R.id.asiaTab));
		// The Asian list replaces the rows in the same ListView. The wait ends once a row shows
		// the -1 handicap with spaces around it.
		waitFor(() -> odds.getAdapter().getCount() > 0 && rows(odds).contains(" -1 "));
	}

	@Test
	public void matchTheServerDoesNotHoldIsReported() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqExplainActivity.class)
				.putExtra("lotNo", "jczq").putExtra("eventKey", "20990101001");
		ZqExplainActivity page = Robolectric.buildActivity(ZqExplainActivity.class, intent).setup().get();
		// The toast is awaited because it comes after the server's reply, and the list's adapter
		// stays null because no analysis arrived.
		waitFor(() -> "比赛不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((ExpandableListView) page.findViewById(R.id.explain_group_list)).getExpandableListAdapter());
	}

	@Test
	public void leagueTablesCountAllHomeAndAwayGames() {
		ZqExplainActivity page = open("20261215002");
		click(findText(page, "积分榜"));
		ListView all = page.findViewById(R.id.listview1);
		waitFor(() -> all.getAdapter() != null);
		// 西甲: 皇马, 巴萨, 马竞 and 塞维利亚 have played each other at home and away
		assertEquals(4, all.getAdapter().getCount());
		// Four teams each meet the other three at home and away: 3 × 2 = 6 games in the all table.
		assertEquals("6", played(all, "皇马"));
		// (Robolectric's TabHost keeps the tab titles out of a TabWidget: the tab is picked as a tap picks it)
		TabHost tables = page.findViewById(R.id.zQTabHost);
		tables.setCurrentTab(1);
		ListView home = page.findViewById(R.id.listview2);
		waitFor(() -> home.getAdapter() != null);
		// The home table counts one game against each other team, 3 in all, and the away table
		// gives the same 3.
		assertEquals("3", played(home, "皇马"));
		tables.setCurrentTab(2);
		ListView away = page.findViewById(R.id.listview3);
		waitFor(() -> away.getAdapter() != null);
		assertEquals("3", played(away, "皇马"));
	}

	@Test
	public void oddsRowOpensTheCompanysHistory() {
		ZqExplainActivity page = open("20261215003");
		click(findText(page, "赔率"));
		ListView odds = page.findViewById(R.id.listviewOne);
		waitFor(() -> odds.getAdapter() != null && odds.getAdapter().getCount() > 0);
		// Taps the row at position 1, the second row, without a view; the list's item click
		// handling starts the detail.
		odds.performItemClick(null, 1, 1);
		Intent toDetail = shadowOf(page).getNextStartedActivity();
		assertEquals(ZqOddsDetailActivity.class.getName(), toDetail.getComponent().getClassName());

		ZqOddsDetailActivity detail = Robolectric.buildActivity(ZqOddsDetailActivity.class, toDetail).setup().get();
		ListView history = detail.findViewById(R.id.oddsDetailListView);
		waitFor(() -> history.getAdapter() != null);
		// 立博's odds now and at the opening
		assertEquals(2, history.getAdapter().getCount());
		assertTrue(rows((ListView) detail.findViewById(R.id.companyNameList)).contains("立博"));
	}

	/** The games played by team in a league table. */
	private static String played(ListView table, String team) {
		// Rows are built fresh from the adapter by position and matched on the team cell's text. A
		// team missing from the table returns null, which makes the equality assertions fail.
		for (int i = 0; i < table.getAdapter().getCount(); i++) {
			View row = table.getAdapter().getView(i, null, table);
			if (team.contentEquals(((TextView) row.findViewById(R.id.scoreTeam)).getText())) {
				return ((TextView) row.findViewById(R.id.scorePlayed)).getText().toString();
			}
		}
		return null;
	}

	/** The analysis of event as the match list opens it, once its head-to-head is in. */
	static ZqExplainActivity open(String event) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqExplainActivity.class)
				.putExtra("lotNo", "jczq").putExtra("eventKey", event);
		ZqExplainActivity page = Robolectric.buildActivity(ZqExplainActivity.class, intent).setup().get();
		ExpandableListView analysis = page.findViewById(R.id.explain_group_list);
		// Waiting for the adapter means callers find the teams and head-to-head already filled in.
		waitFor(() -> analysis.getExpandableListAdapter() != null);
		return page;
	}
}
