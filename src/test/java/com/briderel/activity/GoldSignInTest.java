/*
 * Drives the gold-coin screen against the lottery server run by ServerTestBase. A logged-in tap on
 * the sign-in image must credit 6 coins, and a second tap on the same day must credit none. A
 * logged-out tap must go through login and then send the sign-in. Destroying the screen must drop
 * it from the app's list of open screens.
 */
package com.briderel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.usercenter.MoneyTestSupport;
import com.briderel.application.QmcActivityManager;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;

/** Gold coins: the daily sign-in on the guessing square gives 6 coins, once a day. */
public class GoldSignInTest extends ServerTestBase {

	private GiveMoneyActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveMoneyActivity.class);
		// setup takes the screen through create, start and resume, so its views can be clicked at
		// once.
		return Robolectric.buildActivity(GiveMoneyActivity.class, intent).setup().get();
	}

	@Test
	public void signInGivesGoldOncePerDay() {
		MoneyTestSupport.loginAsDemo();
		long before = MoneyTestSupport.account().getLongValue("goldBalance");
		GiveMoneyActivity screen = open();
		screen.findViewById(R.id.qiandao_image).performClick();
		waitFor(() -> "签到成功，成功获取6金币".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 6, MoneyTestSupport.account().getLongValue("goldBalance"));

		screen.findViewById(R.id.qiandao_image).performClick();
		waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(before + 6, MoneyTestSupport.account().getLongValue("goldBalance"));
	}

	/** A logged-out tap on sign-in opens the login; back from a successful login, the sign-in is sent. */
	@Test
	public void signInAfterLoginIsSent() {
		GiveMoneyActivity screen = open();
		screen.findViewById(R.id.qiandao_image).performClick();
		Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		// The user logs in before the result is delivered, so when the screen handles RESULT_OK it
		// finds a user and sends the sign-in.
		MoneyTestSupport.loginAsDemo();
		shadowOf(screen).receiveResult(login, Activity.RESULT_OK, null);
		// Either reply passes. The server runs for the whole class and test order is not fixed, so
		// signInGivesGoldOncePerDay may already have signed the demo account in today.
		waitFor(() -> "签到成功，成功获取6金币".equals(ShadowToast.getTextOfLatestToast())
				|| "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Once the screen is destroyed, the app's list of open screens no longer holds it. */
	@Test
	public void destroyedScreenLeavesOpenScreens() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiveMoneyActivity.class);
		ActivityController<GiveMoneyActivity> controller = Robolectric.buildActivity(GiveMoneyActivity.class, intent).setup();
		// Destroy follows pause and stop, as on a device, because setup left the screen resumed.
		controller.pause().stop().destroy();
		QmcActivityManager manager = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(QmcActivityManager.class);
		assertFalse(manager.getActivityList().contains(controller.get()));
	}
}
