/*
 * Shared steps for the sports lottery tests, used through static import. openList starts a list
 * screen with the hall's extras and polls until shownList finds a filled list. matchRow,
 * choosePlay and pickOption then work on that list, and payAndReadOrder ends the flow by asking
 * the server for the paid order. Account steps call the server API directly and write the login
 * into the stores the app reads. all and findText are the view-tree walks the other helpers build
 * on, and click idles the main looper after each tap.
 */
package com.briderel.activity.lottery;

import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briderel.ServerTestBase;
import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.component.MyCheckBox;
import com.briderel.contansts.AppConstants;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.ShellRW;
import roboguice.RoboGuice;

/** The user's way through the sports lottery screens: the account, match lists, option boxes, buttons. */
public abstract class SportsBetSupport extends ServerTestBase {

	/** Opens a match list as the lottery hall does (the lottery's extras) and waits for its matches. */
	public static <T extends Activity> T openList(Class<T> screen, String lotno) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		PublicMethod.putLotteryExtras(intent, lotno);
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Matches load after setup, so the activity is returned only once a shown list has at
		// least one child in its first group.
		waitFor(() -> shownList(activity) != null);
		return activity;
	}

	/** Logs in as the server's demo user and stores the account as UserLoginActivity does; returns the user number. */
	public static String loginAsDemo() {
		Application app = RuntimeEnvironment.getApplication();
		// Logs in through the API rather than the login screen. Any error code other than "0000"
		// fails the test before anything is stored.
		ReturnBean reply = JSON.parseObject(api().loginByCode("demo", "123456", "0", "", ""), ReturnBean.class);
		assertEquals("0000", reply.getErrorCode());
		UserBean user = JSON.parseObject(reply.getResult(), UserBean.class);
		// Name and password are set on the parsed user before saveUser, so the saved account
		// carries them along with the server's fields.
		user.setUserName("demo");
		user.setPassword("123456");
		// The access token, not the user number, is what goes into AppConstants.loginUserId.
		AppConstants.loginUserId = user.getAccessToken();
		RoboGuice.getInjector(app).getInstance(ShellRW.class).putString("addInfo", "Account", "demo");
		LoginTestSupport.users().saveUser(user);
		return user.getUserno();
	}

	/** The balance in yuan, as the server tells the app. */
	public static double balance(String userNo) {
		ReturnBean reply = JSON.parseObject(api().getBalance(userNo), ReturnBean.class);
		// The result field is itself a JSON string, so it is parsed a second time. fastjson's
		// getDoubleValue gives 0 when balance is absent.
		return JSON.parseObject(reply.getResult()).getDoubleValue("balance");
	}

	/** The match list on show, once it has matches. */
	public static ExpandableListView shownList(Activity activity) {
		for (View v : all(activity.getWindow().getDecorView(), ExpandableListView.class)) {
			ExpandableListAdapter a = ((ExpandableListView) v).getExpandableListAdapter();
			// A list counts only when it is shown, has an adapter and has children in group 0, so
			// waitFor callers keep polling while matches load. A list whose first group is empty
			// but whose later groups are not is never returned.
			if (v.isShown() && a != null && a.getGroupCount() > 0 && a.getChildrenCount(0) > 0) {
				return (ExpandableListView) v;
			}
		}
		return null;
	}

	/** The row of the n-th match of the list on show, as the list draws it. */
	public static View matchRow(Activity activity, int n) {
		// Throws NullPointerException if no filled list is shown yet.
		ExpandableListView list = shownList(activity);
		ExpandableListAdapter a = list.getExpandableListAdapter();
		int g = 0;
		// n counts across all groups, and each group is skipped while n reaches past it. For
		// example, with groups of 3 and 2, n = 4 skips group 0 (n becomes 1) and returns child 1
		// of group 1. An n at or beyond the total asks the adapter for a group past the last.
		while (n >= a.getChildrenCount(g)) {
			n -= a.getChildrenCount(g++);
		}
		return a.getChildView(g, n, false, null, list);
	}

	/** Turns the list to play in the title's play menu and waits for its matches. */
	public static void choosePlay(Activity list, String play) {
		click(list.findViewById(R.id.topTitleLayout));
		// The content view of the latest popup is taken to be the play grid itself.
		GridView plays = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		int index = 0;
		// Items are compared to the play name with equals, so the adapter's items must be the play
		// strings. A name that is absent walks index past the adapter's end.
		while (!play.equals(plays.getAdapter().getItem(index))) {
			index++;
		}
		// Fires the grid's item listener with a null view, and with the index as both position and
		// id.
		plays.performItemClick(null, index, index);
		waitFor(() -> shownList(list) != null);
		// The title must then read the chosen play, which shows the list switched.
		assertEquals(play, ((TextView) list.findViewById(R.id.topTitleText)).getText().toString());
	}

	/** Taps the option box at index of a match row. */
	public static void pickOption(View row, int index) {
		// Boxes are indexed in depth-first order over the row, so index 0 is the first MyCheckBox
		// in the row's tree.
		click(all(row, MyCheckBox.class).get(index));
	}

	public static void click(View v) {
		assertNotNull(v);
		v.performClick();
		// Idling the main looper runs what the click posted, so checks made right after click see
		// its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pays an order screen's order from the balance and gives the order the server holds for it. */
	public static JSONObject payAndReadOrder(Activity orders) {
		orders.findViewById(R.id.buy_jc_older_ok_btn).performClick();
		waitFor(() -> nextStarted(orders, BetSuccessActivity.class) != null);
		// The order id comes from the BetSuccessActivity intent. The server's copy of the order is
		// then fetched, and, as in balance, its result string is parsed a second time.
		String orderId = nextStarted(orders, BetSuccessActivity.class).getStringExtra("orderId");
		return JSON.parseObject(JSON.parseObject(api().getOrderDetail(orderId, false, false)).getString("result"));
	}

	/** The next screen started from activity, if it is screen. */
	public static Intent nextStarted(Activity activity, Class<?> screen) {
		// peek leaves the intent queued, so the second nextStarted call in payAndReadOrder still
		// sees it. A next screen of another class gives null.
		Intent next = shadowOf(activity).peekNextStartedActivity();
		return next != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
	}

	/**
	 * contentEquals compares only the characters, so spans on the text do not matter. Hidden views
	 * are included, unlike HighPick.find.
	 */
	public static View findText(View root, String text) {
		for (View v : all(root, TextView.class)) {
			if (text.contentEquals(((TextView) v).getText())) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Collects root and every descendant that is an instance of type, parents before children.
	 * Subclasses of type count too.
	 */
	public static List<View> all(View root, Class<?> type) {
		List<View> found = new ArrayList<View>();
		if (type.isInstance(root)) {
			found.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}
}
