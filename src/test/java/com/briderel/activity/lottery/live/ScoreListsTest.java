/*
 * Checks the score list screens against the server matches the broadcast tests also use.
 * FootBallScoresActivity splits football matches into an unfinished tab and a finished tab, each a
 * pull-refresh view holding its own currentScorelist. BasketBallScoresActivity lists basketball
 * matches with the guest team first and either a score or VS before the home team.
 */
package com.briderel.activity.lottery.live;

import static com.briderel.activity.lottery.SportsBetSupport.click;
import static com.briderel.activity.lottery.SportsBetSupport.findText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
import com.talnotec.information.R;

/** Score lists of each sport: the football scores screen's unfinished and finished tabs, and the basketball scores. */
public class ScoreListsTest extends ServerTestBase {

	@Test
	public void footballScoresListedByTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootBallScoresActivity.class);
		FootBallScoresActivity scores = Robolectric.buildActivity(FootBallScoresActivity.class, intent).setup().get();
		// Index 0 of pullRefreshViews is the unfinished tab.
		ListView unfinished = scores.pullRefreshViews[0].findViewById(R.id.currentScorelist);
		waitFor(() -> InformationTest.rows(unfinished).length() > 0);
		String shown = InformationTest.rows(unfinished);
		// the football matches playing or to come; none finished, no basketball
		assertTrue(shown, shown.contains("皇马") && shown.contains("35'") && shown.contains("拜仁"));
		assertFalse(shown, shown.contains("曼联") || shown.contains("湖人"));

		// Tapping the 已结束 tab fills the second view, at index 1.
		click(findText(scores.getWindow().getDecorView(), "已结束"));
		ListView finished = scores.pullRefreshViews[1].findViewById(R.id.currentScorelist);
		waitFor(() -> InformationTest.rows(finished).length() > 0);
		shown = InformationTest.rows(finished);
		assertTrue(shown, shown.contains("曼联") && shown.contains("2:1"));
		assertFalse(shown, shown.contains("拜仁"));
	}

	@Test
	public void basketballScoresListed() {
		// as MatchScoresActivity's basketball tab opens it
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasketBallScoresActivity.class)
				.putExtra("lotNo", "basketballscoresactivity").putExtra("hideTitle", true);
		BasketBallScoresActivity scores = Robolectric.buildActivity(BasketBallScoresActivity.class, intent).setup().get();
		ListView list = scores.findViewById(R.id.scoreListView);
		waitFor(() -> InformationTest.rows(list).length() > 0);
		String shown = InformationTest.rows(list);
		// A played match shows guest, score and home in that order, and one not yet played shows
		// VS in place of the score.
		assertTrue(shown, shown.contains("勇士 98:105 湖人") && shown.contains("热火 VS 凯尔特人"));
		assertFalse(shown, shown.contains("皇马"));
	}
}
