package com.briderel.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.ActionActivity;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.lottery.HighPick;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import prefs.ShellRW;
import roboguice.RoboGuice;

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

	/** A tap on the hall's first banner opens the page the server names for it (activityList: the activities). */
	@Test
	public void bannerTapOpensItsPage() {
		// the hall asks for its banners only with room to cache them
		for (java.io.File dir : new java.io.File[] {RuntimeEnvironment.getApplication().getFilesDir(), RuntimeEnvironment.getApplication().getExternalFilesDir(null)}) {
			ShadowStatFs.registerStats(dir, 10000, 10000, 10000);
		}
		BuyActivity hall = Robolectric.buildActivity(BuyActivity.class).setup().get();
		ViewFlipper banners = flipper(hall.findViewById(R.id.adverViewFlipper));
		waitFor(() -> banners.getCurrentView().getTag() != null);
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banners.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(ActionActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
	}

	/** A customer-service notice tapped while the main screen runs reaches it as a new intent and opens customer service. */
	@Test
	public void serviceNoticeToRunningMainOpensService() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", ""));
		// the chat stand-in is never available: customer service answers with its dialog
		AlertDialog service = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(service);
		assertEquals("未成功绑定 AppKey 无法联系客服", shadowOf(service).getMessage().toString());
	}

	/** A pull on the hall's list while the server is unreachable (empty replies): the list stops refreshing. */
	@Test
	public void pullRefreshEndsOnEmptyReply() {
		BuyActivity hall = Robolectric.buildActivity(BuyActivity.class).setup().get();
		PullRefreshLoadListView list = MoneyTestSupport.find(hall.getWindow().getDecorView(), PullRefreshLoadListView.class);
		View header = list.getAdapter().getView(0, null, list);
		stopServer();
		try {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 400, 0));
			assertTrue(InformationTest.all(header).contains("正在刷新..."));
			waitFor(() -> InformationTest.all(header).contains("下拉刷新"));
		} finally {
			startServer();
		}
	}

	/** A tap on the hall's 11选5系列 entry opens its pull-down panel with the series' lotteries, and launches nothing. */
	@Test
	public void seriesEntryOpensItsPullDown() {
		LotteryRegistry registry = putOnSale("11x5", "2007");
		BuyActivity hall = Robolectric.buildActivity(BuyActivity.class).setup().get();
		waitFor(() -> registry.lotteryHallInfos != null && registry.lotteryHallInfos.containsKey("11x5")
				&& HighPick.find(hall.getWindow().getDecorView(), "11选5系列") != null);
		View entry = (View) HighPick.find(hall.getWindow().getDecorView(), "11选5系列").getParent();
		entry.performClick();
		assertNull(shadowOf(hall).getNextStartedActivity());
		View panel = ((View) entry.getParent().getParent()).findViewById(R.id.pulldownLayout);
		waitFor(() -> panel.getVisibility() == View.VISIBLE && HighPick.find(panel, "老11选5") != null);
	}

	/**
	 * Puts lotteries on sale and in the hall. The sale switches that StartActivity's first-run sync
	 * writes are hidden strings ("") in the first commit, so a test sets them.
	 */
	static LotteryRegistry putOnSale(String... lotnos) {
		LotteryRegistry registry = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LotteryRegistry.class);
		ShellRW prefs = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ShellRW.class);
		for (String lotno : lotnos) {
			prefs.putString("caizhongSetting", registry.settingKeys.get(lotno), "on");
			prefs.putString("caizhongSetting", registry.lotnoLabels.get(lotno), "on");
		}
		return registry;
	}

	private static ViewFlipper flipper(View view) {
		if (view instanceof ViewFlipper) {
			return (ViewFlipper) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ViewFlipper found = flipper(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
