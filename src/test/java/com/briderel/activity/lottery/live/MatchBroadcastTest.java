/*
 * Checks FootBallDirectBroadCast for a live match, a finished one and one not yet started. open
 * fetches the jczq score list through the injected LotteryApi, picks the match with the given home
 * team and starts the page with it as a Parcelable extra. The tests wait for the asynchronous
 * fills before asserting. One test drives LineupExpandableAdapter directly with a parsed
 * LineupBean, with no activity at all.
 */
package com.briderel.activity.lottery.live;

import static com.briderel.activity.information.InformationTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.briderel.ServerTestBase;
import com.briderel.model.ReturnBean;
import com.briderel.model.score.LineupBean;
import com.briderel.model.score.JCCurrentScoreDataBean;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.football.score.LineupExpandableAdapter;
import app.http.LotteryApi;
import roboguice.RoboGuice;

/** 足球直播: a match of the score list, with its score, goals and counts as its state allows. */
public class MatchBroadcastTest extends ServerTestBase {

	@Test
	public void liveMatchShowsScoreGoalsAndCounts() {
		FootBallDirectBroadCast page = open("皇马");
		TextView score = page.findViewById(R.id.gameScore);
		ListView goals = page.findViewById(R.id.broadCastListView);
		TextView homeShots = page.findViewById(R.id.homeSheMen);
		// The goals list and the shot counts fill separately, so the test waits for both.
		waitFor(() -> goals.getAdapter() != null && homeShots.getText().length() > 0);
		assertEquals("2:1", score.getText().toString());
		assertEquals("35'", ((TextView) page.findViewById(R.id.gameTime)).getText().toString());
		// A goal row names the team with the scorer's shirt number.
		assertTrue(rows(goals).contains("皇马9号"));
		// 射门 12:8
		assertEquals("12", homeShots.getText().toString());
		assertEquals("8", ((TextView) page.findViewById(R.id.guestSheMen)).getText().toString());
	}

	@Test
	public void finishedMatchShowsFinalScoreAndUnstartedOneNothing() {
		FootBallDirectBroadCast finished = open("曼联");
		TextView finalScore = finished.findViewById(R.id.teamScoreText);
		waitFor(() -> finalScore.getText().length() > 0);
		assertEquals("2:1", finalScore.getText().toString());
		// A finished match shows its final score in the game-over layout.
		assertEquals(View.VISIBLE, finished.findViewById(R.id.gameOverLayout).getVisibility());
		assertEquals("完场", ((TextView) finished.findViewById(R.id.gameTime)).getText().toString());

		FootBallDirectBroadCast unstarted = open("拜仁");
		TextView score = unstarted.findViewById(R.id.gameScore);
		waitFor(() -> score.getText().length() > 0);
		// A match not yet started shows -:- and the no-data layout in place of the broadcast data.
		assertEquals("-:-", score.getText().toString());
		assertEquals(View.VISIBLE, unstarted.findViewById(R.id.noListDataLayout).getVisibility());
		assertEquals(View.GONE, unstarted.findViewById(R.id.broadCastDataLayout).getVisibility());
	}

	/** A line-up reply with no home starters and no guest line-up shows the no-data row of 首发. */
	@Test
	public void lineupWithoutGuestLineupShowsNoDataRow() {
		// The JSON has no guestLineup, so that field stays unset, and the home starters list is
		// empty.
		LineupBean lineup = JSON.parseObject("{\"homeLineup\":{\"starting\":[]}}", LineupBean.class);
		LineupExpandableAdapter adapter = new LineupExpandableAdapter(RuntimeEnvironment.getApplication(), lineup, "皇马", "巴萨");
		// Builds group 0's first child row, with a fresh ExpandableListView as its parent.
		View row = adapter.getChildView(0, 0, true, null, new ExpandableListView(RuntimeEnvironment.getApplication()));
		assertEquals(View.VISIBLE, row.findViewById(R.id.noListDataText).getVisibility());
	}

	/** The broadcast of the football lottery's match of homeTeam, as the score list gives it. */
	private static FootBallDirectBroadCast open(String homeTeam) {
		LotteryApi api = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LotteryApi.class);
		// The reply's result holds a JSON array of matches, which is parsed into
		// JCCurrentScoreDataBean items.
		ReturnBean list = JSON.parseObject(api.getScoreList("jczq", ""), ReturnBean.class);
		JCCurrentScoreDataBean match = null;
		for (JCCurrentScoreDataBean m : JSON.parseArray(list.getResult(), JCCurrentScoreDataBean.class)) {
			// The loop keeps the last match whose home team equals homeTeam. If none does, match
			// stays null and is passed on as the extra.
			match = homeTeam.equals(m.getHomeTeam()) ? m : match;
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootBallDirectBroadCast.class)
				.putExtra("JCCurrentScoreDataBean", (Parcelable) match).putExtra("lotNo", "jczq");
		return Robolectric.buildActivity(FootBallDirectBroadCast.class, intent).setup().get();
	}
}
