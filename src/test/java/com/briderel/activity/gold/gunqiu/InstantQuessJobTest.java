package com.briderel.activity.gold.gunqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.alibaba.fastjson.JSON;
import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.usercenter.ExchangeActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.MoneyDetailCommonActivity;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.http.LotteryApi;
import roboguice.RoboGuice;

/** In-play guessing: the server's live matches list, and a gold bet slid in on one of their odds. */
public class InstantQuessJobTest extends ServerTestBase {

	@Test
	public void goldBetOnLiveOdds() {
		LoginTestSupport.loginAsDemo();
		InstantQuessActivity quess = Robolectric.buildActivity(InstantQuessActivity.class).setup().get();
		ExpandableListView list = quess.findViewById(R.id.instantQuessListView);
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		// The pinned header may ask for a group past the last (group 0 of the list not yet loaded): there is none.
		assertNull(list.getExpandableListAdapter().getGroup(list.getExpandableListAdapter().getGroupCount()));
		// with matches listed, the no-match message is hidden with its layout
		String shown = InformationTest.all(quess.getWindow().getDecorView());
		assertFalse(shown, shown.contains(quess.getString(R.string.instant_quess__no_data_show_this)));

		// The user taps the home-win odds of the first match, picks 50 gold and slides to bet.
		View match = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
		assertTrue(match.findViewById(R.id.quessHomeOdds).performClick());
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View bet = popup.getContentView();
		// the popup is shown focusable, so the back key goes to it and closes it
		assertEquals(0, ((WindowManager.LayoutParams) bet.getRootView().getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		bet.findViewById(R.id.quickBetOne).performClick();
		assertEquals("50金币", ((TextView) bet.findViewById(R.id.betAmountEdit)).getText().toString());
		slide(bet.findViewById(R.id.slideBar));

		TextView orderId = bet.findViewById(R.id.orderIdView);
		waitFor(() -> orderId.getText().length() > 0);
		assertEquals("950", goldBalance());

		// its detail shows the match guessed on and the pick
		bet.findViewById(R.id.checkOrderDetail).performClick();
		waitFor(() -> Shadows.shadowOf(quess).peekNextStartedActivity() != null);
		Intent detail = Shadows.shadowOf(quess).getNextStartedActivity();
		assertEquals(MoneyDetailCommonActivity.class.getName(), detail.getComponent().getClassName());
		MoneyDetailCommonActivity order = Robolectric.buildActivity(MoneyDetailCommonActivity.class, detail).setup().get();
		waitFor(() -> InformationTest.all(order.getWindow().getDecorView()).contains("皇马"));
		String shownDetail = InformationTest.all(order.getWindow().getDecorView()).replaceAll("\\s+", " ");
		assertTrue(shownDetail, shownDetail.contains("全场胜平负 未结束 胜 1.70"));

		// the guess records (竞猜记录) list the guess: every play of in-play guessing goes by "gq"
		quess.findViewById(R.id.jingCaiHistory).performClick();
		Intent history = Shadows.shadowOf(quess).getNextStartedActivity();
		assertEquals(MoneyDetailActivity.class.getName(), history.getComponent().getClassName());
		MoneyDetailActivity records = Robolectric.buildActivity(MoneyDetailActivity.class, history).setup().get();
		waitFor(() -> InformationTest.all(records.getWindow().getDecorView()).contains("50金币"));
	}

	/** A guest taps the balance entry (登录); once logged in, the gold exchange opens. */
	@Test
	public void guestBalanceEntryLogsInThenOpensExchange() {
		InstantQuessActivity quess = Robolectric.buildActivity(InstantQuessActivity.class).setup().get();
		quess.findViewById(R.id.myGoldAmountLayout).performClick();
		ShadowActivity.IntentForResult login = Shadows.shadowOf(quess).getNextStartedActivityForResult();
		assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		LoginTestSupport.loginAsDemo();
		Shadows.shadowOf(quess).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		assertEquals(ExchangeActivity.class.getName(), Shadows.shadowOf(quess).getNextStartedActivity().getComponent().getClassName());
	}

	/** Slides the bet popup's bar from end to end, as the user confirms a bet. */
	static void slide(View bar) {
		ShadowLooper.idleMainLooper();
		long t = SystemClock.uptimeMillis();
		float y = bar.getHeight() / 2f;
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
	}

	/** The user's gold as the server now reports it. */
	private static String goldBalance() {
		LotteryApi api = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LotteryApi.class);
		UserUtils users = LoginTestSupport.users();
		String reply = api.getUserCenter(users.getUserBean().getUserno());
		return JSON.parseObject(reply).getJSONObject("result").getString("goldBalance");
	}
}
