/*
 * Static helpers shared through static imports by the digital-lottery tests. They open a pick
 * screen as the hall does and wait for its issue, register and log in a fresh user, tap balls by
 * id, and read and press the bottom bar. They also follow the pick screen to HighOrderDetail and
 * then to BetSuccessActivity, and press popup buttons. Each navigation step consumes the intent
 * Robolectric recorded for the last started activity and builds that activity from it, so the
 * steps must run in the order the screens start.
 */
package com.briderel.activity.buy.high;

import static com.briderel.activity.lottery.SportsBetSupport.findText;
import static com.briderel.activity.usercenter.MoneyTestSupport.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.lottery.HighPick;
import com.briderel.model.ReturnBean;
import com.briderel.model.UserBean;
import com.talnotec.information.R;

/**
 * What the digital lottery job tests share: a new user without money logged in through the login
 * screen, and the user's steps on the pick screens (tap balls, the bottom bar's buttons) and on
 * the order screen.
 */
public abstract class DigitalBetSupport extends ServerTestBase {

	/** Opens a pick screen as the lottery hall does (its class, no extras) and waits for the issue on sale. */
	public static <T extends ZixuanAndJiXuan> T openFromHall(Class<T> screen) {
		T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		// Returns only once batchCode has been set, which happens after the server has answered
		// with the issue on sale.
		waitFor(() -> activity.batchCode != null);
		return activity;
	}

	/** Registers a new user by name (no money) and logs it in through the login screen. */
	public static UserBean loginAsNewUser(String name) {
		// Registers through verifyByCode with the fixed password 123456 and empty further
		// arguments; any error code other than 0000 fails with the server's message.
		ReturnBean reply = JSON.parseObject(api().verifyByCode(name, "123456", "", ""), ReturnBean.class);
		assertEquals(reply.getMessage(), "0000", reply.getErrorCode());
		LoginTestSupport.login(name, "123456");
		// The returned bean is the one the login stored, so callers get its userno for balance
		// checks.
		return LoginTestSupport.users().getUserBean();
	}

	/** Taps the balls with these ids: a ball's id is its place across the screen's number areas. */
	public static void tap(Activity screen, int... balls) {
		for (int ball : balls) {
			View view = screen.findViewById(ball);
			// A missing id fails with "ball N" naming the id instead of a NullPointerException on
			// the click.
			assertNotNull("ball " + ball, view);
			view.performClick();
		}
	}

	/** The bottom bar's line of bets ("共7注") and amount ("14元"). */
	public static String bottomSummary(Activity screen) {
		View bar = screen.findViewById(R.id.bottomLayout);
		// Both texts are searched only inside the bottom bar, so matching words elsewhere on the
		// screen are never picked up.
		return ((TextView) HighPick.find(bar, "共")).getText() + " " + ((TextView) HighPick.find(bar, "\\d+元")).getText();
	}

	/** Taps a button of the bottom bar by its words ("确定", "清空"). */
	public static void bottomButton(Activity screen, String words) {
		View button = findText(screen.findViewById(R.id.bottomLayout), words);
		assertNotNull(words, button);
		button.performClick();
	}

	/** Opens the order screen that the pick screen started. */
	public static HighOrderDetail openOrder(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertNotNull("no order screen started", next);
		// Fails unless the last start was HighOrderDetail; because the intent is consumed, a
		// second call would see a later start.
		assertEquals(HighOrderDetail.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HighOrderDetail.class, next).setup().get();
	}

	/** Taps 付款 and returns the success screen the order screen opens once the server took the bet. */
	public static BetSuccessActivity pay(HighOrderDetail order) {
		order.findViewById(R.id.betBtn).performClick();
		// peekNextStartedActivity waits without consuming the intent, which the next line then
		// takes.
		waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent next = shadowOf(order).getNextStartedActivity();
		assertEquals(BetSuccessActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(BetSuccessActivity.class, next).setup().get();
	}

	/** The amount of a text like "14元". */
	public static double yuan(String text) {
		// Removes every 元 and the surrounding spaces, so "14元" gives 14.0; any other word left in
		// the text makes parseDouble throw NumberFormatException.
		return Double.parseDouble(text.replace("元", "").trim());
	}

	/** Text of the view with this id. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps the button with these words on the popup that shows. */
	public static void popupButton(String words) {
		// Uses the newest popup the application shadow recorded, so an older popup still showing
		// is not searched.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no popup", popup);
		View button = findText(popup.getContentView(), words);
		assertNotNull(words, button);
		button.performClick();
	}
}
