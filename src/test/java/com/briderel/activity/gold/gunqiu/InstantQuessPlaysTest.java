/*
 * Tests in-play guessing through its screens. The play chosen in the list's title popup decides
 * which odds each match row shows. The live scores' guess button opens the all-plays screen of its
 * match, and a bet placed there reaches the server with a matching bet code. When a match has no
 * in-play odds, the screen says guessing has closed. playsOfTheLiveMatch is shared by three tests:
 * it returns the intent the live screen starts, and each test feeds it to
 * InstantQuessAllPlayActivity. row and odds build the first row afresh from the adapter, so they
 * always read its current data.
 */
package com.briderel.activity.gold.gunqiu;

import static com.briderel.activity.lottery.SportsBetSupport.all;
import static com.briderel.activity.lottery.SportsBetSupport.click;
import static com.briderel.activity.lottery.SportsBetSupport.loginAsDemo;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.briderel.ServerTestBase;
import com.briderel.activity.information.CommonH5LoadActivity;
import com.briderel.activity.lottery.live.FootBallLiveActivity;
import com.briderel.model.gunqiu.InstantQuessBean;
import com.talnotec.information.R;

/** In-play guessing by play: each play tab of the list shows that play's odds; a live score row opens all plays of its match. */
public class InstantQuessPlaysTest extends ServerTestBase {

	@Test
	public void playTabShowsItsOwnOdds() {
		InstantQuessActivity quess = Robolectric.buildActivity(InstantQuessActivity.class).setup().get();
		ExpandableListView list = quess.findViewById(R.id.instantQuessListView);
		// The adapter is filled from the server after setup, so the odds can only be read once the
		// list has at least one group.
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		// 全部 shows 胜平负 of the match being played (皇马 v 巴萨)
		assertEquals("1.70", odds(list, R.id.quessHomeOdds));
		assertEquals("3.60", odds(list, R.id.quessDrawOdds));

		// the user turns to 大小球: over and under, no draw
		click(quess.findViewById(R.id.topTitleLayout));
		// The play chooser is a popup, so the title tap must come first; the grid is then found in
		// the latest popup the application shadow recorded.
		GridView plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.chooseviewfirst);
		// Position 2 of the grid is taken as the over/under play, which the odds checked next
		// depend on.
		click(plays.getAdapter().getView(2, null, plays));
		// Changing the play reloads the odds, so the test waits for the new value. In this play
		// the home odds slot holds the over odds and the away slot the under odds.
		waitFor(() -> "1.85".equals(odds(list, R.id.quessHomeOdds)));
		assertEquals("2.00", odds(list, R.id.quessAwayOdds));
		// INVISIBLE rather than GONE: the draw slot keeps its place in the row but shows nothing.
		assertEquals(View.INVISIBLE, row(list).findViewById(R.id.quessDrawOdds).getVisibility());
	}

	@Test
	public void liveScoreRowOpensAllPlaysAndBetsOverUnder() {
		// Only this test places a bet, so only it signs in first.
		loginAsDemo();
		Intent toPlays = playsOfTheLiveMatch();

		// every play of the match is listed; the user bets 50 gold on 大 2.5 of 大小球
		InstantQuessAllPlayActivity all = Robolectric.buildActivity(InstantQuessAllPlayActivity.class, toPlays).setup().get();
		ExpandableListView plays = (ExpandableListView) all(all.getWindow().getDecorView(), ExpandableListView.class).get(0);
		// The server lists nine plays for this match; the count is also the sign that loading has
		// finished.
		waitFor(() -> plays.getExpandableListAdapter().getGroupCount() == 9);
		// Group 1, child 0 is the over/under row. Each child of its oddsLines container is one
		// selectable line, with the line and the odds on two text lines.
		View overUnder = plays.getExpandableListAdapter().getChildView(1, 0, false, null, plays);
		TextView over = (TextView) ((ViewGroup) overUnder.findViewById(R.id.oddsLines)).getChildAt(0);
		assertEquals("大 2.5\n1.85", over.getText().toString());
		click(over);
		View bet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		click(bet.findViewById(R.id.quickBetOne));
		// The bet is confirmed by sliding the popup's slide bar, using the helper from
		// InstantQuessJobTest.
		InstantQuessJobTest.slide(bet.findViewById(R.id.slideBar));
		TextView orderId = bet.findViewById(R.id.orderIdView);
		// The order id is written into the popup only once the server accepts the bet, so its text
		// becoming non-empty marks success.
		waitFor(() -> orderId.getText().length() > 0);
		// The order detail carries its result as a JSON string inside the JSON reply, so it is
		// parsed twice before betCode is read.
		String code = JSON.parseObject(JSON.parseObject(api().getOrderDetail(orderId.getText().toString(), true, false))
				.getString("result")).getString("betCode");
		// Only the prefix and the suffix of the bet code are checked. The suffix must carry the
		// 2.5 line and the 1.85 odds that were tapped, and the middle part may vary.
		assertTrue(code, code.startsWith("302101-") && code.endsWith("(2.5:1_1.85)"));
	}

	/** A match handed over without its list of plays still lists them all, and its 动画直播 button opens the animation page. */
	@Test
	public void matchWithoutPlayListShowsOddsAndOpensAnimation() {
		Intent toPlays = playsOfTheLiveMatch();
		// The bean is read from the extra, changed and put back. This way the intent carries the
		// change whether or not the extra returns the same object it holds.
		InstantQuessBean match = (InstantQuessBean) toPlays.getSerializableExtra("InstantQuessBean");
		match.setSupport(null);
		toPlays.putExtra("InstantQuessBean", match);
		InstantQuessAllPlayActivity all = Robolectric.buildActivity(InstantQuessAllPlayActivity.class, toPlays).setup().get();
		ExpandableListView plays = (ExpandableListView) all(all.getWindow().getDecorView(), ExpandableListView.class).get(0);
		// Even without its list of plays, the match must show all nine plays, the same as when the
		// list is handed over.
		waitFor(() -> plays.getExpandableListAdapter().getGroupCount() == 9);

		click(all.findViewById(R.id.animationLiveBtn));
		// Only the class of the started activity is checked, not the page it loads.
		assertEquals(CommonH5LoadActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void matchWithoutInPlayOddsSaysGuessingHasClosed() {
		// A bean built by hand with just a day and a team id, for which the server has no in-play
		// odds.
		InstantQuessBean closed = new InstantQuessBean();
		closed.setDay("2026-12-15");
		closed.setTeamId("周二001");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstantQuessAllPlayActivity.class).putExtra("InstantQuessBean", closed);
		InstantQuessAllPlayActivity all = Robolectric.buildActivity(InstantQuessAllPlayActivity.class, intent).setup().get();
		TextView noData = all.findViewById(R.id.noListDataText);
		// The wait itself is the check: the test passes once the closed-guessing message appears.
		waitFor(() -> "本场比赛已结束竞猜".equals(noData.getText().toString()));
	}

	/** Taps the guess button of the match being played in the live scores, and gives the all-plays screen it opens. */
	private Intent playsOfTheLiveMatch() {
		// The live screen is opened for lotNo "jczq", the football scores that carry the guess
		// button.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootBallLiveActivity.class).putExtra("lotNo", "jczq");
		FootBallLiveActivity live = Robolectric.buildActivity(FootBallLiveActivity.class, intent).setup().get();
		ListView scores = live.findViewById(R.id.liveScoreList);
		waitFor(() -> scores.getAdapter() != null && scores.getAdapter().getCount() > 0);
		View guess = null;
		// The loop stops at the first row whose button exists and is visible. Rows without the
		// button, or with it hidden, leave guess null and the search goes on.
		for (int i = 0; guess == null && i < scores.getAdapter().getCount(); i++) {
			View button = scores.getAdapter().getView(i, null, scores).findViewById(R.id.jingCaiBtn);
			guess = button != null && button.getVisibility() == View.VISIBLE ? button : null;
		}
		assertNotNull("the match being played offers guessing", guess);
		click(guess);
		// getNextStartedActivity takes the intent off the shadow's queue, so a later call would
		// not return it again.
		Intent toPlays = shadowOf(live).getNextStartedActivity();
		assertEquals(InstantQuessAllPlayActivity.class.getName(), toPlays.getComponent().getClassName());
		return toPlays;
	}

	private static View row(ExpandableListView list) {
		// Passing a null convertView makes the adapter build a new row on every call. Each odds or
		// visibility read therefore reflects the data at that moment.
		return list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
	}

	private static String odds(ExpandableListView list, int id) {
		return ((TextView) row(list).findViewById(id)).getText().toString();
	}
}
