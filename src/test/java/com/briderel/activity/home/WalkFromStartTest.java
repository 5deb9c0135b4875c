package com.briderel.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import com.briderel.ServerTestBase;
import com.briderel.activity.ArenaActivity;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.GiveMoneyActivity;
import com.briderel.activity.InformationActivity;
import com.briderel.activity.PersonalActivity;
import com.briderel.activity.buy.high.HighOrderDetail;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.gold.GoldLottery;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.information.LotteryNewsActivity;
import com.briderel.activity.lottery.HighPick;
import com.briderel.activity.lottery.ssq.Ssq;
import com.talnotec.information.R;

/**
 * The way in from the start by touch on a phone of 360 by 740 dp, drawn natively: each control the
 * walk touches must show (not 0 px, on the screen) and take the touch at its centre. Robolectric's
 * TabHost is a stand-in that shows no tab content, so each tab's screen opens with the intent
 * MainActivity gives its tab, as the embedding host would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromStartTest extends ServerTestBase {

	@Test
	public void tabsSignInAPickAndItsMenuAreReachedByTouch() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		open(MainActivity.class, shadowOf(start).getNextStartedActivity());

		// the hall: a lottery of the list (双色球, put on sale) opens its pick screen
		MainTabsTest.putOnSale("1001");
		BuyActivity hall = open(BuyActivity.class, tab(0));
		waitFor(() -> HighPick.find(hall.getWindow().getDecorView(), "双色球") != null);
		touch(hall, HighPick.find(hall.getWindow().getDecorView(), "双色球"));
		Ssq ssq = open(Ssq.class, shadowOf(hall).getNextStartedActivity());
		waitFor(() -> ssq.batchCode != null);

		// the play menu is a popup: its 胆拖 entry is reached, then back to 普通投注
		touch(ssq, ssq.findViewById(R.id.topTitleLayout));
		touch(ssq, popupText("胆拖投注"));
		assertEquals(3, ssq.ballGroups.length);
		touch(ssq, ssq.findViewById(R.id.topTitleLayout));
		touch(ssq, popupText("普通投注"));
		for (int ball : new int[] {0, 1, 2, 3, 4, 5, 33}) {		// red 01-06, blue 01
			touch(ssq, ssq.findViewById(ball));
		}
		touch(ssq, HighPick.find(ssq.findViewById(R.id.bottomLayout), "确定"));
		Intent order = shadowOf(ssq).getNextStartedActivity();
		assertEquals(HighOrderDetail.class.getName(), order.getComponent().getClassName());
		HighOrderDetail detail = open(HighOrderDetail.class, order);
		shown(detail, detail.findViewById(R.id.betBtn));

		// the gold tab: its gold lottery entry opens the gold lottery
		GiveMoneyActivity gold = open(GiveMoneyActivity.class, tab(1));
		touch(gold, gold.findViewById(R.id.gold_lottery_layout));
		assertEquals(GoldLottery.class.getName(), shadowOf(gold).getNextStartedActivity().getComponent().getClassName());

		// the arena and information tabs: a row of each list opens its page
		ArenaActivity arena = open(ArenaActivity.class, tab(2));
		waitFor(() -> HighPick.find(arena.getWindow().getDecorView(), "全民荐单") != null);
		touch(arena, HighPick.find(arena.getWindow().getDecorView(), "全民荐单"));
		assertEquals(ActionDetailActivity.class.getName(), shadowOf(arena).getNextStartedActivity().getComponent().getClassName());
		InformationActivity information = open(InformationActivity.class, tab(3));
		touch(information, HighPick.find(information.getWindow().getDecorView(), "彩票资讯"));
		assertEquals(LotteryNewsActivity.class.getName(), shadowOf(information).getNextStartedActivity().getComponent().getClassName());

		// the personal tab: its sign-in opens the login screen; a form without its check code is
		// refused in a popup, whose button closes it
		PersonalActivity personal = open(PersonalActivity.class, tab(4));
		touch(personal, personal.findViewById(R.id.userName));
		UserLoginActivity login = open(UserLoginActivity.class, shadowOf(personal).getNextStartedActivity());
		((TextView) login.findViewById(R.id.editUsername)).setText("demo");
		((TextView) login.findViewById(R.id.editPassword)).setText("123456");
		touch(login, login.findViewById(R.id.btn_login));
		assertNotNull(popupText(login.getString(R.string.check_code_null)));
		touch(login, popupText("确定"));
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}

	/** The intent MainActivity gives the tab at this place, once the tab is chosen. */
	private static Intent tab(int index) {
		MainActivity.tabHost.setCurrentTab(index);
		ShadowTabHost tabs = Shadow.extract(MainActivity.tabHost);
		return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getCurrentTabSpec())).getContentAsIntent();
	}

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		assertNotNull("nothing opened", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return screen;
	}

	/** The view shows: it has a size and lies whole on the screen. */
	private static void shown(Activity screen, View view) {
		assertNotNull(view);
		String name = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		View window = screen.getWindow().getDecorView();
		assertTrue(name + " doesn't show", view.isShown());
		assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
		assertTrue(name + " is off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
				&& at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
	}

	/** Touches the view's centre through the window that holds it, after checking that it shows. */
	private static void touch(Activity screen, View view) {
		shown(screen, view);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		View root = view.getRootView();
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** The view with these words on the popup that shows. */
	private static View popupText(String words) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue("no popup", popup != null && popup.isShowing());
		return HighPick.find(popup.getContentView(), words);
	}
}
