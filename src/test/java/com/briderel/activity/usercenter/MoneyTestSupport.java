/*
 * Static helpers that the money tests share. api fetches the app's own LotteryApi from RoboGuice,
 * and the bet helpers send or stage bets through it or through the NumberBasket. account reads the
 * server's userCenter result, so tests can compare balances before and after an action. find walks
 * the view tree, and swipeTo and pickBank build on it to drive pagers and the bank popup.
 */
package com.briderel.activity.usercenter;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.application.NumberBasket;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.UserBean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.http.LotteryApi;
import roboguice.RoboGuice;

/**
 * What the money tests share: the demo user logged in through the login screen, the server's view
 * of the account read back through the app's own LotteryApi, a bet placed as the order screens
 * send it, and what a screen shows in its pager and popups.
 */
public final class MoneyTestSupport {

	private MoneyTestSupport() {
	}

	public static LotteryApi api() {
		Application app = RuntimeEnvironment.getApplication();
		// Taking LotteryApi from the app's injector makes requests go to the same server as the
		// screens under test.
		return RoboGuice.getInjector(app).getInstance(LotteryApi.class);
	}

	/** Logs the demo user in through the login screen (LoginTestSupport) and gives the user it stored. */
	public static UserBean loginAsDemo() {
		LoginTestSupport.loginAsDemo();
		// The user is read back after login, so it is whatever LoginTestSupport stored.
		return LoginTestSupport.users().getUserBean();
	}

	/**
	 * One 2-yuan double colour ball bet of the logged-in user through LotteryApi.submitBet, as the
	 * order screens send it; more than one issue makes it a chase. Returns the server's reply.
	 */
	public static JSONObject bet(int issues) {
		BetAndGiftPojo bet = new BetAndGiftPojo();
		bet.setUserno(LoginTestSupport.users().getUserBean().getUserno());
		bet.setLotno("1001");
		bet.setBatchcode("");
		bet.setBet_code("100100-01,02,03,04,05,06|09;");
		bet.setLotmulti("1");
		bet.setAmount("200");
		bet.setOneBeiMoney("200");
		// One issue makes a normal bet, and 3 makes the chase that ChaseRecordTest expects.
		bet.setBatchnum(String.valueOf(issues));
		bet.setTrackType("0");
		// submitBet returns the reply as a string, which is parsed here into a JSONObject.
		return JSONObject.parseObject(api().submitBet(bet, false));
	}

	/**
	 * Puts a 1000-yuan double colour ball bet of the user in the basket, beyond the demo balance, as
	 * HighOrderDetail does before it sends the bet to be paid by recharge.
	 */
	public static void basketBeyondBalance(String userno) {
		BetAndGiftPojo bet = new BetAndGiftPojo();
		bet.setUserno(userno);
		bet.setLotno("1001");
		bet.setBatchcode("");
		bet.setBet_code("100100-01,02,03,04,05,06|09;");
		// A multiple of 500 at 200 per multiple gives the amount of 100000.
		bet.setLotmulti("500");
		bet.setAmount("100000");
		bet.setOneBeiMoney("200");
		bet.setBatchnum("1");
		// The bet is only staged in the basket and nothing is sent to the server here.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).setBetPojo(bet);
	}

	/** The logged-in user's account as the server reports it (userCenter). */
	public static JSONObject account() {
		String userno = LoginTestSupport.users().getUserBean().getUserno();
		JSONObject reply = JSONObject.parseObject(api().getUserCenter(userno));
		// Balances such as balance, drawBalance and goldBalance sit under the reply's "result"
		// object.
		return reply.getJSONObject("result");
	}

	/** Turns the screen's first pager to the page, as a swipe does. */
	public static void swipeTo(android.app.Activity screen, int page) {
		android.support.v4.view.ViewPager pager = find(screen.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
		// Passing false sets the page without the scroll animation.
		pager.setCurrentItem(page, false);
	}

	/** Picks the bank at position in the bank list popup the screen showed last. */
	public static void pickBank(int position) {
		ListView banks = find(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
		// The same position is passed as both position and id.
		banks.performItemClick(banks.getAdapter().getView(position, null, banks), position, position);
	}

	/** The first view of the type in the tree under view (view itself included), or null. */
	public static <T extends View> T find(View view, Class<T> type) {
		// The view itself is checked first, so a root of the wanted type is returned.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The search is depth-first, so the first child subtree holding a match wins.
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		// null is returned when neither the view nor any descendant matches, so callers such as
		// swipeTo and pickBank fail on it.
		return null;
	}
}
