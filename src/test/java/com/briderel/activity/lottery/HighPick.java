/*
 * Drives the high-frequency pick screens the way a user would. open routes a lottery number
 * through the hall's PublicMethod.routeLotteryPage, checks which activity the started intent
 * targets, and builds that activity with Robolectric. choosePlay, tap and find then act on the
 * screen open returned. tap and find both walk the view tree depth first from a root and stop at
 * the first match, so the earliest view in child order wins. The methods share no state, so a
 * caller opens a screen first and passes it to the others.
 */
package com.briderel.activity.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.activity.buy.high.ZixuanAndJiXuan;
import com.briderel.component.pojo.OneBallView;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

/** What a user does on the high-frequency pick screens: open one from the hall, tap balls by their numbers. */
public final class HighPick {

	private HighPick() {
	}

	/** Opens the screen the hall routes the lottery number to; the caller waits for its issue. */
	public static ZixuanAndJiXuan open(String lotNo, Class<?> expected) {
		Application app = RuntimeEnvironment.getApplication();
		// The screen is not launched directly: the hall's routing starts it, and the started
		// intent is read back from the shadow application.
		PublicMethod.routeLotteryPage(app, lotNo, null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Fails unless the hall routed to the expected class, and the unchecked cast below relies
		// on this check.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) expected;
		// setup() takes the activity through create, start and resume. The cast throws
		// ClassCastException if the routed screen is not a ZixuanAndJiXuan.
		return (ZixuanAndJiXuan) Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the play menu of the title and taps the play at this place of its 普通 or 胆拖 grid. */
	public static void choosePlay(Activity screen, boolean danTuo, int place) {
		screen.findViewById(R.id.topTitleLayout).performClick();
		// Tapping the title opens the play menu as a popup, and the latest popup window is taken
		// to be that menu.
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView grid = (GridView) menu.getContentView().findViewById(danTuo ? R.id.chooseviewsecond : R.id.chooseviewfirst);
		// The row view is built from the adapter rather than found on screen, so its click runs
		// even for a place the grid has not laid out.
		grid.getAdapter().getView(place, null, grid).performClick();
	}

	/**
	 * Taps each ball whose number text equals the given string, in the given order. A missing ball
	 * fails with its number in the message. Strings are compared exactly, so a ball shown as "01"
	 * needs "01", not "1".
	 */
	public static void tap(Activity screen, String... numbers) {
		for (String number : numbers) {
			View ball = ball(screen.getWindow().getDecorView(), number);
			assertNotNull("ball " + number, ball);
			ball.performClick();
		}
	}

	/**
	 * Returns the first OneBallView in depth-first order whose getNum() equals num, or null when
	 * none does.
	 */
	private static View ball(View v, String num) {
		if (v instanceof OneBallView && num.equals(((OneBallView) v).getNum())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = ball(((ViewGroup) v).getChildAt(i), num);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first shown text view whose text starts with the given text or matches it as a pattern. */
	public static View find(View v, String text) {
		// Only the view's own visibility is read, so a visible text view inside a hidden parent is
		// still checked.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			String t = ((TextView) v).getText().toString();
			// text is tried as a prefix first and then as a whole-text regular expression. "距"
			// matches any text starting with 距. A text that is not a valid pattern makes matches()
			// throw PatternSyntaxException unless the prefix already matched.
			if (t.startsWith(text) || t.matches(text)) {
				return v;
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
