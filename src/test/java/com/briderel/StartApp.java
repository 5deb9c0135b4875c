/*
 * Runs the app under Robolectric as a command and prints each screen. It starts LotteryServer and
 * builds an intent for the class named by the activity system property, or StartActivity when that
 * property is absent, with string extras parsed from the extras property. It then walks a chain of
 * screens: set the activity up, run the main looper, print the class name and the visible view
 * tree, and follow the activity that screen started. The server is stopped in finally, so an
 * exception on any screen still stops it.
 */
package com.briderel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lotteryserver.LotteryServer;

/**
 * The start command (see README): starts the server stand-in, opens StartActivity, or the activity named by
 * -Dactivity with the extras of -Dextras=key=value,..., under Robolectric and prints what each screen shows,
 * following the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		LotteryServer server = LotteryServer.start();
		try {
			Intent intent = new Intent();
			intent.setClassName(RuntimeEnvironment.getApplication(),
					System.getProperty("activity", "com.briderel.activity.home.StartActivity"));
			// Each comma-separated piece is split at its first '=', so "a=b=c" gives key a and
			// value "b=c". Pieces without '=' are skipped, and every extra is put as a String.
			for (String pair : System.getProperty("extras", "").split(",")) {
				if (pair.contains("=")) {
					intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
				}
			}
			// Follows at most three screens, and ends early when a screen started no activity,
			// because getNextStartedActivity then returns null.
			for (int screens = 0; intent != null && screens < 3; screens++) {
				// The named class must extend Activity, or asSubclass throws ClassCastException;
				// an unknown name throws ClassNotFoundException.
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				Activity activity = Robolectric.buildActivity(type, intent).setup().get();
				// Advances the main looper by 10 seconds and runs what falls due, so content
				// posted after setup is on screen before it is printed.
				ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
				System.out.println("== " + type.getName());
				print(activity.getWindow().getDecorView(), "");
				// Consumes the intent the screen started during setup or the idle above; that
				// intent becomes the next screen to build.
				intent = shadowOf(activity).getNextStartedActivity();
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Prints one line per visible view with something to show, with one more space of indent per
	 * depth. A TextView with non-empty text prints its simple class name and text, and an
	 * ImageView with an id prints its resource entry name.
	 */
	private static void print(View view, String indent) {
		// Returning here also skips every child, so a whole hidden or gone subtree prints nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ImageView && view.getId() != View.NO_ID) {
			System.out.println(indent + "ImageView " + view.getResources().getResourceEntryName(view.getId()));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + " ");
			}
		}
	}
}
