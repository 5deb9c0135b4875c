package com.briderel.activity.home;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.ServerTestBase;
import com.briderel.activity.BuyActivity;
import com.talnotec.information.R;

/**
 * The main screen's tabs. Robolectric can't host an ActivityGroup's embedded activities
 * (LocalActivityManager needs ActivityThread.startActivityNow), so each tab's screen is opened
 * with the intent MainActivity gives its tab.
 */
public class MainTabsTest extends ServerTestBase {

	/** The lottery hall tab shows the server's marketing text for the hall. */
	@Test
	public void hallTabShowsServerMarketing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		BuyActivity hall = Robolectric.buildActivity(BuyActivity.class, new android.content.Intent(main, BuyActivity.class)).setup().get();
		View market = hall.findViewById(R.id.marketMessageText);
		waitFor(() -> all(market).contains("新用户注册即送彩金"));
	}

	static String all(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append(' ');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
