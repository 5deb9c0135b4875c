/*
 * Drives the lucky-test result screens under Robolectric against the test server. One test builds
 * AnalysisActivity from die extras, clicks through to RecommendActivity and checks the recommended
 * rows and where the bet button leads. The other opens RecommendActivity straight from star and
 * score extras through plays. Both read row texts through InformationTest.all, trimmed.
 */
package com.briderel.activity.luckytest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.information.InformationTest;
import com.talnotec.information.R;

/** Recommendations after the lucky test: the lotteries and plays that fit the user's result. */
public class RecommendTest extends ServerTestBase {

	/** Every die in place (9 stars): the analysis recommends the five quick lotteries and SSQ; a row's bet button opens it. */
	@Test
	public void analysisRecommendsAndOpensLottery() {
		// The same array is the system's and the user's dice for all three rounds, so every user
		// number matches.
		int[] dice = {1, 2, 3};
		Intent result = new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class);
		for (int i = 0; i < 3; i++) {
			// Each round i has its own key pair, with the index in brackets. putExtra returns the
			// intent, which is why the two calls can chain.
			result.putExtra("nums_sys[" + i + "]", dice).putExtra("nums_user[" + i + "]", dice);
		}
		AnalysisActivity analysis = Robolectric.buildActivity(AnalysisActivity.class, result).setup().get();
		analysis.findViewById(R.id.btnToRecommend).performClick();
		// The analysis screen's start request is only recorded by its shadow, so it is taken from
		// there and built into a real activity; the extras the analysis sets reach
		// RecommendActivity unchanged.
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, shadowOf(analysis).getNextStartedActivity()).setup().get();
		ListView list = recommend.findViewById(R.id.recommendLotteryList);
		assertEquals(6, list.getAdapter().getCount());
		// Index 5 is the last of the six rows. A null convertView makes the adapter inflate a
		// fresh row from its data.
		View ssq = list.getAdapter().getView(5, null, list);
		assertEquals("双色球", InformationTest.all(ssq.findViewById(R.id.recommendName)).trim());
		assertEquals("普通投注  胆拖投注", InformationTest.all(ssq.findViewById(R.id.recommendPlays)).trim());
		ssq.findViewById(R.id.recommendBetBtn).performClick();
		assertEquals(Ssq.class.getName(), shadowOf(recommend).getNextStartedActivity().getComponent().getClassName());
	}

	/** Two to five stars choose the plays by stars; with one star or none the score chooses them. */
	@Test
	public void starsBeforeScore() {
		assertEquals("任选三  猜同花", plays(3, 80, 2));
		assertEquals("任选一  任选六", plays(1, 80, 2));
		// a score of no case recommends the lotteries without plays
		assertEquals("", plays(0, 90, 2));
	}

	/** The plays recommended on row of RecommendActivity opened as the analysis opens it. */
	private static String plays(int stars, int score, int row) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class)
				.putExtra("totalStar", stars).putExtra("totalScore", score);
		ListView list = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get().findViewById(R.id.recommendLotteryList);
		// Opened from these two extras alone, five lotteries are listed, one fewer than after the
		// nine-star analysis. Every call asserts this, so a row above 4 would fail.
		assertEquals(5, list.getAdapter().getCount());
		View view = list.getAdapter().getView(row, null, list).findViewById(R.id.recommendPlays);
		return InformationTest.all(view).trim();
	}
}
