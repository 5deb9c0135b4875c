/*
 * Places a 双色球 group buy for the demo user, then goes from the personal centre's 战绩 tab to its
 * lottery list and opens that lottery's top players. It checks the ranking rows, their medals and
 * crowns, and the bet button. The class extends LoginTestSupport and uses its loginAsDemo and
 * waitFor. The ranking holds four players, with the user last at 10 yuan.
 */
package com.briderel.activity.usercenter;

import static com.briderel.activity.lottery.SportsBetSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.join.JoinHallTest;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.talnotec.information.R;

/**
 * Expert records: the personal centre's record tab lists the lotteries the user bet on; one opens
 * that lottery's top players by money bet, with their place and crowns, and a bet button.
 */
public class SpecialistBetRecordTest extends LoginTestSupport {

	@Test
	public void recordTabOpensTopPlayers() {
		loginAsDemo();
		// a 10 yuan SSQ group buy counts as the user's SSQ bet
		JoinHallTest.startPlan("1000", "1");
		PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class)).setup().get();
		// The tab is found by its text anywhere in the window's decor view.
		findText(centre.getWindow().getDecorView(), "战绩").performClick();
		ListView lotteries = centre.findViewById(R.id.list_expert);
		// The list fills after a server answer, so both the adapter and a first row are waited
		// for.
		waitFor(() -> lotteries.getAdapter() != null && lotteries.getAdapter().getCount() > 0);
		assertTrue(InformationTest.rows(lotteries).contains("双色球"));
		// The first row is opened, and the lotteryNo check below confirms that it was the 双色球 row.
		shadowOf(lotteries).performItemClick(0);
		Intent open = shadowOf(centre).getNextStartedActivity();
		assertEquals("1001", open.getStringExtra("lotteryNo"));

		SpecialistBetRecordActivity records = Robolectric.buildActivity(SpecialistBetRecordActivity.class, open).setup().get();
		assertEquals("双色球", ((TextView) records.findViewById(R.id.topCenterTitle)).getText().toString());
		ListView list = records.findViewById(R.id.betRecordList);
		waitFor(() -> list.getAdapter() != null);
		// Three players ahead of the user plus the user make four rows.
		assertEquals(4, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("彩民甲", text(first, R.id.text_userName));
		assertEquals("12000元", text(first, R.id.text_bounds));
		// the first three places show medals instead of their number; every player shows his crowns
		assertEquals("", text(first, R.id.text_ranking));
		assertEquals(R.drawable.ranking_no_one, shadowOf(first.findViewById(R.id.text_ranking).getBackground()).getCreatedFromResId());
		// The crowns are child views added to battle_ico_show, so a count above zero means at
		// least one is shown.
		assertTrue(((ViewGroup) first.findViewById(R.id.battle_ico_show)).getChildCount() > 0);
		View mine = list.getAdapter().getView(3, null, list);
		// Fourth place has no medal, so its number shows as text.
		assertEquals("4", text(mine, R.id.text_ranking));
		assertEquals("10元", text(mine, R.id.text_bounds));

		records.findViewById(R.id.betBtn).performClick();
		// The bet button opens the Ssq screen directly.
		assertEquals(Ssq.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
