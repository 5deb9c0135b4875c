package com.briderel.activity.lottery.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
import com.talnotec.information.R;

/** Live scores: the football score list shows the server's matches with their numbers and scores. */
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
	}
}
