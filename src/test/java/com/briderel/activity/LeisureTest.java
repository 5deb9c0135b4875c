/*
 * Drives two screens by tapping their views and reading the intents Robolectric records. The first
 * is EntertainmentActivity, whose "my SSQ" target depends on login state. The second is
 * ArenaActivity, with a list of five sections and their "new" marks. opened() taps a view and
 * returns the class name of the activity it started.
 */
package com.briderel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.ssq.Ssq;
import com.briderel.activity.luckytest.LuckyActivity;
import com.briderel.activity.usercenter.MySsqActivity;
import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

/** The leisure screen's three entries, and the match world's sections. */
public class LeisureTest extends LoginTestSupport {

	/** "My SSQ" bets SSQ with gold for a guest and opens the user's own SSQ once logged in. */
	@Test
	public void entertainmentEntries() {
		EntertainmentActivity leisure = Robolectric.buildActivity(EntertainmentActivity.class).setup().get();
		leisure.findViewById(R.id.myGoldSsq).performClick();
		Intent guest = shadowOf(leisure).getNextStartedActivity();
		assertEquals(Ssq.class.getName(), guest.getComponent().getClassName());
		// A guest is sent to the plain Ssq pick screen with goldLottery set, so the bet is made in
		// gold.
		assertTrue(guest.getBooleanExtra("goldLottery", false));
		assertEquals(LuckyActivity.class.getName(), opened(leisure, R.id.myLuckTest));
		assertEquals(GoldLottery.class.getName(), opened(leisure, R.id.goldLottery));

		// The login happens after the screen is set up, yet the same view then opens
		// MySsqActivity, so the target is chosen at tap time.
		loginAsDemo();
		assertEquals(MySsqActivity.class.getName(), opened(leisure, R.id.myGoldSsq));
	}

	/** Each section opens its page; a section opened once loses its "new" mark. */
	@Test
	public void arenaSectionsOpenPages() {
		ArenaActivity arena = Robolectric.buildActivity(ArenaActivity.class).setup().get();
		ListView list = arena.findViewById(R.id.myList);
		assertEquals(5, list.getAdapter().getCount());
		// Rows are built fresh from the adapter with no convertView, so each reflects the
		// adapter's current state.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("全民荐单", InformationTest.all(first.findViewById(R.id.arenaTitle)).trim());
		assertEquals(View.VISIBLE, first.findViewById(R.id.arenaNewMark).getVisibility());
		first.performClick();
		Intent page = shadowOf(arena).getNextStartedActivity();
		assertEquals(ActionDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(AppConstants.hdQmjd3Url, page.getStringExtra("linkUrl"));
		// Row 0, rebuilt after its click, has lost the mark, while row 1, never opened, keeps it;
		// the seen state is kept per section.
		assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.arenaNewMark).getVisibility());
		assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.arenaNewMark).getVisibility());
	}

	/**
	 * Taps the view and returns the class name of the activity it started; if the tap started
	 * nothing, the null intent makes this throw NullPointerException.
	 */
	private static String opened(android.app.Activity screen, int id) {
		screen.findViewById(id).performClick();
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}
}
