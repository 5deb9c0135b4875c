/*
 * Checks the basketball live pages against the test server's matches. fromScoreList opens the
 * basketball score list, clicks the row of a home team and returns the intent the list recorded.
 * Each test builds a broadcast activity from that intent and waits for its score and lists to fill
 * before asserting. One test captures System.err to show that a match without live text opens
 * cleanly. Another starts BasketBallDirectBroadCast, which the list itself never opens, with the
 * same extras.
 */
package com.briderel.activity.lottery.live;

import static com.briderel.activity.lottery.MatchPageSupport.children;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 篮球直播: a row of the basketball scores opens the match's score, its quarters and its live text. */
public class BasketballBroadcastTest extends ServerTestBase {

	@Test
	public void finishedMatchShowsScoreQuartersAndLiveText() {
		Intent toBroadcast = fromScoreList("掘金");
		assertEquals(NBABasketBallDirectBroadCast.class.getName(), toBroadcast.getComponent().getClassName());
		NBABasketBallDirectBroadCast page = Robolectric.buildActivity(NBABasketBallDirectBroadCast.class, toBroadcast).setup().get();
		TextView score = page.findViewById(R.id.gameScore);
		ExpandableListView text = page.findViewById(R.id.text_broadcast_group_list);
		// The score and the live text adapter arrive separately, so the test waits for both.
		waitFor(() -> score.getText().length() > 0 && text.getExpandableListAdapter() != null);
		// the guest team first: 太阳 108, 掘金 112
		assertEquals("108:112", score.getText().toString());
		assertEquals("完场", ((TextView) page.findViewById(R.id.gameTime)).getText().toString());
		assertEquals("27", ((TextView) page.findViewById(R.id.guestFirstQuarterLive)).getText().toString());
		assertEquals("29", ((TextView) page.findViewById(R.id.homeFourQuarterLive)).getText().toString());
		// An overtime that was not played shows as --.
		assertEquals("--", ((TextView) page.findViewById(R.id.homeJiaShiLive)).getText().toString());
		// children gives the text of group 0's child rows.
		String live = children(text, 0);
		assertTrue(live, live.contains("掘金"));
	}

	@Test
	public void matchWithoutLiveTextOpensWithoutError() {
		// System.err is swapped for an auto-flushing buffer, so anything the page catches and
		// prints can be inspected. The finally block restores it even when an assertion fails.
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			NBABasketBallDirectBroadCast page = Robolectric.buildActivity(NBABasketBallDirectBroadCast.class, fromScoreList("凯尔特人")).setup().get();
			ExpandableListView text = page.findViewById(R.id.text_broadcast_group_list);
			waitFor(() -> text.getExpandableListAdapter() != null);
			// A match without live text gets an adapter with no groups.
			assertEquals(0, text.getExpandableListAdapter().getGroupCount());
		} finally {
			System.setErr(err);
		}
		// The check runs after System.err is restored, and the captured output is its failure
		// message.
		assertFalse(printed.toString(), printed.toString().contains("IndexOutOfBoundsException"));
	}

	@Test
	public void otherBroadcastShowsScoreQuartersAndStats() {
		// nothing opens it: it is given the extra the NBA one gets
		Intent intent = new Intent(fromScoreList("湖人")).setClass(RuntimeEnvironment.getApplication(), BasketBallDirectBroadCast.class);
		BasketBallDirectBroadCast page = Robolectric.buildActivity(BasketBallDirectBroadCast.class, intent).setup().get();
		TextView score = page.findViewById(R.id.gameScore);
		ExpandableListView stats = page.findViewById(R.id.basketBallSkillGroupList);
		waitFor(() -> score.getText().length() > 0 && stats.getExpandableListAdapter() != null);
		assertEquals("98:105", score.getText().toString());
		assertEquals("勇士", ((TextView) page.findViewById(R.id.guestTeamNameLive)).getText().toString());
		assertEquals("22", ((TextView) page.findViewById(R.id.guestSecondQuarterLive)).getText().toString());
		assertEquals("28", ((TextView) page.findViewById(R.id.homeFourQuarterLive)).getText().toString());
		String counts = children(stats, 0);
		// The shooting counts of both teams are shown in the stats list's first group.
		assertTrue(counts, counts.contains("40/85") && counts.contains("37/89"));
	}

	/** The intent the basketball score list's row of homeTeam's match starts. */
	static Intent fromScoreList(String homeTeam) {
		// These are the extras the list is opened with from the score tabs.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasketBallScoresActivity.class)
				.putExtra("lotNo", "basketballscoresactivity").putExtra("hideTitle", true);
		BasketBallScoresActivity scores = Robolectric.buildActivity(BasketBallScoresActivity.class, intent).setup().get();
		ListView list = scores.findViewById(R.id.scoreListView);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// The name is padded with spaces, so it only matches a whole team name within the
			// row's text.
			if (String.valueOf(list.getAdapter().getItem(i)).contains(" " + homeTeam + " ")) {
				// Every matching row is clicked, passing no view.
				list.performItemClick(null, i, i);
			}
		}
		return shadowOf(scores).getNextStartedActivity();
	}
}
