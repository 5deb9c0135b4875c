package com.briderel.activity.buy.high;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import app.http.LotteryApi;
import roboguice.RoboGuice;

/**
 * What the digital lottery job tests share: logging a user in through the login screen, reading
 * the balance back from the server, and the user's steps on the pick screens (tap balls, the
 * bottom bar's buttons) and on the order screen.
 */
public abstract class DigitalBetSupport extends ServerTestBase {

	/** Opens a pick screen as the lottery hall does (its class, no extras) and waits for the issue on sale. */
	public static <T extends ZixuanAndJiXuan> T openFromHall(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		waitFor(() -> activity.batchCode != null);
		return activity;
	}

	static LotteryApi api() {
		return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LotteryApi.class);
	}

	/** Logs the demo user in through the login screen; the user as the app keeps it. */
	public static UserBean loginAsDemo() {
		LoginTestSupport.loginAsDemo();
		return loggedInUser();
	}

	/** Registers a new user by name (no money) and logs it in through the login screen. */
	public static UserBean loginAsNewUser(String name) {
		ReturnBean reply = JSON.parseObject(api().verifyByCode(name, "123456", "", ""), ReturnBean.class);
		assertEquals(reply.getMessage(), "0000", reply.getErrorCode());
		LoginTestSupport.login(name, "123456");
		return loggedInUser();
	}

	private static UserBean loggedInUser() {
		return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(UserUtils.class).getUserBean();
	}

	/** The user's cash balance in yuan, as the server holds it. */
	public static double balance(UserBean user) {
		ReturnBean reply = JSON.parseObject(api().getBalance(user.getUserno()), ReturnBean.class);
		return JSON.parseObject(reply.getResult()).getDoubleValue("balance");
	}

	/** Taps the balls with these ids: a ball's id is its place across the screen's number areas. */
	public static void tap(Activity screen, int... balls) {
		for (int ball : balls) {
			View view = screen.findViewById(ball);
			assertNotNull("ball " + ball, view);
			view.performClick();
		}
	}

	/** The bottom bar's line of bets ("共7注") and amount ("14元"). */
	public static String bottomSummary(Activity screen) {
		View bottom = screen.findViewById(R.id.bottomLayout);
		TextView count = findTextStarting(bottom, "共");
		return count.getText() + " " + ((TextView) ((ViewGroup) count.getParent()).getChildAt(1)).getText();
	}

	/** Taps a button of the bottom bar by its words ("确定", "清空"). */
	public static void bottomButton(Activity screen, String words) {
		TextView button = findText(screen.findViewById(R.id.bottomLayout), words);
		assertNotNull(words, button);
		button.performClick();
	}

	/** Opens the order screen that the pick screen started. */
	public static HighOrderDetail openOrder(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertNotNull("no order screen started", next);
		assertEquals(HighOrderDetail.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HighOrderDetail.class, next).setup().get();
	}

	/** Taps 付款 and returns the success screen the order screen opens once the server took the bet. */
	public static BetSuccessActivity pay(HighOrderDetail order) {
		order.findViewById(R.id.betBtn).performClick();
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent next = shadowOf(order).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(BetSuccessActivity.class, next).setup().get();
	}

	/** The amount of a text like "14元". */
	public static double yuan(String text) {
		return Double.parseDouble(text.replace("元", "").trim());
	}

	/** Text of the view with this id. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Words of the latest popup the screen showed (CommonPopWindow), or "" when none shows. */
	public static String popupText() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup == null || !popup.isShowing()) {
			return "";
		}
		StringBuilder all = new StringBuilder();
		collect(popup.getContentView(), all);
		return all.toString();
	}

	/** Taps the button with these words on the popup that shows. */
	public static void popupButton(String words) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no popup", popup);
		TextView button = findText(popup.getContentView(), words);
		assertNotNull(words, button);
		button.performClick();
	}

	private static void collect(View v, StringBuilder all) {
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			all.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), all);
			}
		}
	}

	public static TextView findText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findText(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static TextView findTextStarting(View v, String start) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = findTextStarting(((ViewGroup) v).getChildAt(i), start);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
