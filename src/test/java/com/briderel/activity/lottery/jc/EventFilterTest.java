/*
 * Tests the league filters of the 北京单场 football list. Each test opens the list with
 * SportsBetSupport.openList, taps 筛选, checks which filter screen the intent targets, and builds
 * that screen by hand from the intent. Leagues are toggled by tapping MyButtons found by their
 * text. After the filter confirms, returnResult hands its result back to the list as the system
 * would, and matchCount sums the children of every group of the shown list. The server's bjdc data
 * must give four matches, two of them outside 西甲 and 德甲.
 */
package com.briderel.activity.lottery.jc;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;

import com.briderel.ServerTestBase;
import com.briderel.activity.lottery.single.FootBallSingleActivity;
import com.briderel.component.MyButton;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** League filters of the 北京单场 list: the picked leagues narrow the match list the screen shows. */
public class EventFilterTest extends ServerTestBase {

	@Test
	public void leagueFilterNarrowsTheList() {
		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		assertEquals(4, matchCount(list));
		Intent toFilter = tapFilter(list, JCEventFilterActivity.class);
		JCEventFilterActivity filter = Robolectric.buildActivity(JCEventFilterActivity.class, toFilter).setup().get();
		// Tapping 西甲 and 德甲 takes them out of the picked leagues, which drops the list from 4
		// matches to 2.
		unpick(filter, "西甲", "德甲");
		click(filter.findViewById(R.id.mOk));

		// The list narrows only once it receives the result, so this step is needed before
		// counting.
		returnResult(list, toFilter, filter);
		assertEquals(2, matchCount(list));
	}

	@Test
	public void passPlayFilterNarrowsTheList() {
		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		click(findText(list.findViewById(R.id.commonLotteryTopLayout), "胜平负 ▼"));
		((GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 5, 5);
		// The list reloads for the new play, so its matches are awaited again.
		waitFor(() -> shownList(list) != null);
		Intent toFilter = tapFilter(list, BdGGEventFilterActivity.class);
		BdGGEventFilterActivity filter = Robolectric.buildActivity(BdGGEventFilterActivity.class, toFilter).setup().get();
		// the filter shows the sport above its leagues
		assertNotNull(button(filter, "足球"));
		unpick(filter, "西甲", "德甲");
		click(filter.findViewById(R.id.text_click_confirm));

		returnResult(list, toFilter, filter);
		assertEquals(2, matchCount(list));
	}

	@Test
	public void filterWithNoLeagueStaysOpen() {
		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "bjdc");
		JCEventFilterActivity filter = Robolectric.buildActivity(JCEventFilterActivity.class,
				tapFilter(list, JCEventFilterActivity.class)).setup().get();
		click(filter.findViewById(R.id.mSelectedCancel));
		// After mSelectedCancel, confirm must leave the filter open and show the toast.
		click(filter.findViewById(R.id.mOk));
		assertFalse(filter.isFinishing());
		assertEquals("请至少选择一个赛事", ShadowToast.getTextOfLatestToast());
	}

	private static Intent tapFilter(Activity list, Class<?> filter) {
		click(findText(list.findViewById(R.id.commonLotteryTopLayout), "筛选"));
		// getNextStartedActivity takes the intent off the queue. The same intent is later passed
		// to receiveResult as the request.
		Intent toFilter = shadowOf(list).getNextStartedActivity();
		assertEquals(filter.getName(), toFilter.getComponent().getClassName());
		return toFilter;
	}

	private static void unpick(Activity filter, String... leagues) {
		for (String league : leagues) {
			click(button(filter, league));
		}
	}

	private static MyButton button(Activity filter, String text) {
		for (View v : all(filter.getWindow().getDecorView(), MyButton.class)) {
			// Texts are compared exactly. When no MyButton has the text this returns null, which
			// click then fails on.
			if (text.equals(((MyButton) v).getBtnText())) {
				return (MyButton) v;
			}
		}
		return null;
	}

	/** Hands the filter's result back to the list, as the system does when the filter closes. */
	private static void returnResult(Activity list, Intent toFilter, Activity filter) {
		assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
		// The list gets the filter's result intent under the intent that started the filter, as it
		// would after the filter finishes.
		shadowOf(list).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
	}

	private static int matchCount(Activity list) {
		// Throws NullPointerException if no filled list is shown.
		ExpandableListAdapter a = shownList(list).getExpandableListAdapter();
		int n = 0;
		for (int g = 0; g < a.getGroupCount(); g++) {
			n += a.getChildrenCount(g);
		}
		return n;
	}
}
