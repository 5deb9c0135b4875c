/*
 * Tests FootBallLiveActivity, opened with lotNo jczq. Its list fills from the server with numbered
 * matches and their scores. The day buttons move the date label by a day and reload that day's
 * matches. Following a match from the first tab shows it in the followed list on the second tab.
 * day builds the expected date label from the device clock.
 */
package com.briderel.activity.lottery.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
import com.talnotec.information.R;

/** Live scores: the football score list shows the server's matches with their numbers and scores; its day buttons step through the days; a followed match shows on the followed tab. */
public class LiveScoreTest extends ServerTestBase {

	@Test
	public void footballScoresListed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootBallLiveActivity.class).putExtra("lotNo", "jczq");
		FootBallLiveActivity live = Robolectric.buildActivity(FootBallLiveActivity.class, intent).setup().get();
		ListView list = live.findViewById(R.id.liveScoreList);
		waitFor(() -> InformationTest.rows(list).contains("皇马"));
		String shown = InformationTest.rows(list);
		assertTrue(shown, shown.contains("周二002"));
		assertTrue(shown, shown.contains("2:1"));

		// 上一天 goes to yesterday, which had no matches, 下一天 back to today's
		TextView date = live.findViewById(R.id.currentDate);
		assertEquals(day(0), date.getText().toString());
		live.findViewById(R.id.yesterdayBtn).performClick();
		assertEquals(day(-1), date.getText().toString());
		// Yesterday has no matches, so the window shows the 暂无比赛 note.
		waitFor(() -> InformationTest.all(live.getWindow().getDecorView()).contains("暂无比赛"));
		live.findViewById(R.id.nextDayBtn).performClick();
		assertEquals(day(0), date.getText().toString());
		// Both conditions are needed, because the note can go before the list has refilled.
		waitFor(() -> !InformationTest.all(live.getWindow().getDecorView()).contains("暂无比赛")
				&& InformationTest.rows(list).contains("皇马"));
	}

	/** The followed tab's note that none is followed goes with its layout once a match is followed. */
	@Test
	public void followedMatchReplacesTheEmptyNote() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FootBallLiveActivity.class).putExtra("lotNo", "jczq");
		FootBallLiveActivity live = Robolectric.buildActivity(FootBallLiveActivity.class, intent).setup().get();
		ListView list = live.findViewById(R.id.liveScoreList);
		waitFor(() -> InformationTest.rows(list).contains("皇马"));
		TabHost tabs = live.findViewById(R.id.liveDataTabHost);
		tabs.setCurrentTab(1);
		// Before anything is followed, the followed tab shows the 尚未关注比赛 note.
		waitFor(() -> InformationTest.all(live.getWindow().getDecorView()).contains("尚未关注比赛"));
		tabs.setCurrentTab(0);
		// The adapter counts header rows, so position getHeaderViewsCount is the first match. Its
		// follow control is clicked on a view built from the adapter.
		list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.guanZhuLayout).performClick();
		tabs.setCurrentTab(1);
		ListView care = live.findViewById(R.id.myCareList);
		// The first match is expected to be 曼联's, so that is the row the followed list must show.
		waitFor(() -> InformationTest.rows(care).contains("曼联"));
		String shown = InformationTest.all(live.getWindow().getDecorView());
		assertFalse(shown, shown.contains("尚未关注比赛"));
	}

	private static String day(int offset) {
		// The offset in days is multiplied by 86400000 ms as a long, and the result is formatted
		// like the date label, as yyyy-MM-dd.
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + offset * 86400000L));
	}
}
