package com.briderel.activity.home;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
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
		waitFor(() -> InformationTest.all(market).contains("新用户注册即送彩金"));
	}
}
