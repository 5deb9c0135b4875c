/*
 * Opens the Betfair trading ranking screen for one event and waits for its list to fill. It checks
 * the rows by amount traded and the event's own place. It then switches to the loss tab, checks
 * those rows, and checks that the event is unranked there.
 */
package com.briderel.activity.lottery.jc.analysis;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
import com.talnotec.information.R;

/** The Betfair ranking of a match's analysis: the lottery's matches by amount traded, profit and loss, and the match's place. */
public class BiFaRankingTest extends ServerTestBase {

	@Test
	public void rankingsAndPlaceOfMatch() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BiFaBusinessRankingActivity.class)
				.putExtra("lottId", "6").putExtra("eventId", "20261215002");
		BiFaBusinessRankingActivity screen = Robolectric.buildActivity(BiFaBusinessRankingActivity.class, intent).setup().get();
		ListView list = screen.findViewById(R.id.businessRankingList);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Each row reads as rank, match and traded amount, each followed by a space. 皇马VS巴萨 leads
		// at 2350800, which is why the place below reads 第1名.
		assertEquals("1 皇马VS巴萨 2350800 2 国米VS米兰 1532700 3 曼联VS切尔西 1286500 4 拜仁VS多特 986300 ", InformationTest.rows(list));
		assertEquals("第1名", ((TextView) screen.findViewById(R.id.currentRank)).getText().toString());

		// the loss tab: the matches the bookmakers lost on, the biggest loss first; this match isn't one
		screen.findViewById(R.id.tab_loss).performClick();
		assertEquals("本场亏损排名：", ((TextView) screen.findViewById(R.id.rankText)).getText().toString());
		assertEquals("1 国米VS米兰 -87400 2 曼联VS切尔西 -35600 ", InformationTest.rows(list));
		// The match appears in neither loss row, so its place reads 未上榜.
		assertEquals("未上榜", ((TextView) screen.findViewById(R.id.currentRank)).getText().toString());
	}
}
