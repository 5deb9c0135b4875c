/*
 * Drives the app's login and registration screens as a user does, and reads back the codes a user
 * would get from a picture or an SMS. A static block copies each server line printed into
 * serverLog. checkCode, smsCode, logCount and captchaCount search that log, newest line first
 * where one line is wanted. openWithCheckCode and nextCheckCode wait until a new captcha line is
 * logged and the ImageView shows a new picture, so checkCode then gives the code that screen
 * holds. popupText reads the notices the screens show in popup windows.
 */
package com.briderel.activity.common.login;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.briderel.ServerTestBase;
import com.briderel.util.UserUtils;
import com.talnotec.information.R;

import roboguice.RoboGuice;

/**
 * Logs users in through the app's own login screen, for the job tests of every area:
 * {@code LoginTestSupport.loginAsDemo()} leaves the demo user logged in. The server draws a new
 * picture check code for each login screen and logs its letters ("captcha KEY: CODE"), which is
 * where a user would read them off the picture; they are read from that log here.
 */
public abstract class LoginTestSupport extends ServerTestBase {

	public static final String DEMO_USER = "demo";
	public static final String DEMO_PASSWORD = "123456";
	public static final String DEMO_PHONE = "13800000000";

	/**
	 * Lines are added by whatever thread prints and read by the test thread. That is why this is a
	 * synchronized list, and why every loop below also holds its lock.
	 */
	private static final List<String> serverLog = Collections.synchronizedList(new ArrayList<String>());

	static {
		// Replaces System.out with a stream that forwards to the old one and keeps lines with the
		// server prefix. Only println(String) calls are seen, and recording starts only when this
		// class is initialized.
		final PrintStream out = System.out;
		System.setOut(new PrintStream(out, true) {
			@Override
			public void println(String line) {
				if (line != null && line.startsWith("[lotteryserver]")) {
					serverLog.add(line);
				}
				super.println(line);
			}
		});
	}

	/** Logs the demo user in through UserLoginActivity; fails if the screen does not close on success. */
	public static UserLoginActivity loginAsDemo() {
		return login(DEMO_USER, DEMO_PASSWORD);
	}

	/** Opens the login screen, types name, password and the check code shown, and taps login. */
	public static UserLoginActivity login(String userName, String password) {
		UserLoginActivity activity = openLogin();
		submit(activity, userName, password, checkCode());
		// A successful login finishes the screen, so this wait is the only check that the login
		// worked.
		waitFor(activity::isFinishing);
		return activity;
	}

	/** Opens the login screen as the app does and waits for its check code picture. */
	public static UserLoginActivity openLogin() {
		return openWithCheckCode(UserLoginActivity.class, R.id.checkCodeBtn);
	}

	/**
	 * Opens a screen that shows a picture check code (login, register) and waits until the picture
	 * shows on its ImageView imageId: only then does the screen hold the code's key.
	 */
	public static <T extends android.app.Activity> T openWithCheckCode(Class<T> screen, int imageId) {
		// Taken before the screen is built, so only a captcha drawn for this screen raises the
		// count.
		int before = captchaCount();
		T activity = Robolectric.buildActivity(screen).setup().get();
		android.widget.ImageView image = (android.widget.ImageView) activity.findViewById(imageId);
		// The log line alone is not enough: as noted above, the screen holds the code's key only
		// once the picture shows.
		waitFor(() -> captchaCount() > before && image.getDrawable() != null);
		return activity;
	}

	/**
	 * Runs an action that makes the screen draw a new check code picture (a refused try, a tap on
	 * the picture) and returns the new code once the picture shows on the ImageView imageId.
	 */
	public static String nextCheckCode(android.app.Activity screen, int imageId, Runnable action) {
		android.widget.ImageView image = (android.widget.ImageView) screen.findViewById(imageId);
		// Compared by identity below, so the wait ends only when a different drawable object is
		// set.
		Object before = image.getDrawable();
		int count = captchaCount();
		action.run();
		waitFor(() -> captchaCount() > count && image.getDrawable() != before);
		return checkCode();
	}

	/** The last SMS code the server sent to the number (it logs each one). */
	public static String smsCode(String mobile) {
		String line = lastLogLine("SMS code for " + mobile + ":");
		// Takes the text after the last colon. A line ending "13800000000: 123456" gives "123456",
		// and a code that itself held a colon would be cut.
		return line.substring(line.lastIndexOf(':') + 1).trim();
	}

	/** Fills the login form and taps the login button. */
	public static void submit(UserLoginActivity activity, String userName, String password, String code) {
		((TextView) activity.findViewById(R.id.editUsername)).setText(userName);
		((TextView) activity.findViewById(R.id.editPassword)).setText(password);
		((TextView) activity.findViewById(R.id.editCheckCode)).setText(code);
		// performClick returns true only when a click listener ran, so this fails if the button
		// has none.
		assertTrue(activity.findViewById(R.id.btn_login).performClick());
	}

	/** The app's keeper of the logged-in user. */
	public static UserUtils users() {
		return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(UserUtils.class);
	}

	/** Types text into the field with this id, as the user does. */
	public static void type(android.app.Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** The app's string resource with this id. */
	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The letters of the last picture check code the server drew. */
	public static String checkCode() {
		// Matches any line holding "captcha "; in the "captcha KEY: CODE" form, the text after the
		// last colon is the code.
		String line = lastLogLine("captcha ");
		return line.substring(line.lastIndexOf(':') + 1).trim();
	}

	/** The last line the server logged that holds the text. */
	public static String lastLogLine(String contains) {
		// Walks from the end so the newest matching line wins. When none matches, an
		// AssertionError fails the test and names the searched text.
		synchronized (serverLog) {
			for (int i = serverLog.size() - 1; i >= 0; i--) {
				if (serverLog.get(i).contains(contains)) {
					return serverLog.get(i);
				}
			}
		}
		throw new AssertionError("the server logged no line with \"" + contains + "\"");
	}

	/** How many lines with the text the server has logged so far. */
	public static int logCount(String contains) {
		int n = 0;
		synchronized (serverLog) {
			for (String line : serverLog) {
				n += line.contains(contains) ? 1 : 0;
			}
		}
		return n;
	}

	private static int captchaCount() {
		// The "] " in front counts only lines where "captcha " directly follows the bracketed
		// server prefix.
		return logCount("] captcha ");
	}

	/** The texts of the popup window showing last (CommonPopWindow's notices), joined. */
	public static String popupText() {
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Gives an empty string when no popup is showing, so contains checks on it are simply
		// false.
		if (popup == null || !popup.isShowing()) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		collectText(popup.getContentView(), text);
		return text.toString();
	}

	private static void collectText(View view, StringBuilder text) {
		// Walks the views depth-first, and each visible TextView adds its text and a newline. Only
		// the view's own visibility is checked, so a visible text inside a hidden group is still
		// collected.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			text.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectText(((ViewGroup) view).getChildAt(i), text);
			}
		}
	}
}
