/*
 * Tests PersonalActivity against the server, first as a guest and then as the demo user. The
 * helpers read the ExpandableListView of functions by zero-based group and child position.
 * titles() builds each row of a group through the adapter and joins the functionTitle texts,
 * tapRow() builds one row and clicks it, and next() consumes the started intent and returns its
 * class. The balance and the server-fed groups arrive asynchronously, so tests waitFor the
 * expected text before asserting.
 */
package com.briderel.activity;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.setting.SettingActivity;
import com.briderel.activity.usercenter.MoneyDetailActivity;
import com.briderel.activity.usercenter.account.PersonalCenterActivity;
import com.briderel.util.FileUtils;
import com.talnotec.information.R;

/** The personal centre tab (PersonalActivity) as MainActivity opens it, for a guest and for a user. */
public class PersonalTest extends ServerTestBase {

	private static PersonalActivity open() {
		return Robolectric.buildActivity(PersonalActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)).setup().get();
	}

	/** Taps a row of the function list. */
	private static void tapRow(PersonalActivity screen, int group, int child) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.personal_center_function_list);
		// The row view is made by the adapter outside the list, so performClick runs only a click
		// listener set on the row itself, not the list's child-click listener.
		list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
	}

	private static String next(PersonalActivity screen) {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	/** The titles of a group of the function list, as its rows show them. */
	private static String titles(PersonalActivity screen, int group) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.personal_center_function_list);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < adapter.getChildrenCount(group); i++) {
			View row = adapter.getChildView(group, i, false, null, list);
			titles.append(((TextView) row.findViewById(R.id.functionTitle)).getText()).append(' ');
		}
		// Row titles are joined by single spaces with no trailing space, so rows A, B and C give
		// "A B C".
		return titles.toString().trim();
	}

	/** A guest is offered the login, and what needs an account (withdrawing) opens the login screen. */
	@Test
	public void guestSeesTheLoginPrompt() {
		PersonalActivity screen = open();
		assertEquals("登录/注册", text(screen, R.id.userName));
		// "--" is shown while no account balance is loaded; userSeesTheAccount waits for this text
		// to change.
		assertEquals("--", text(screen, R.id.text_account_cash_money));
		// Group 4 holds three service rows; child 0 is the hotline and child 1 the online service,
		// as the taps below use them.
		assertEquals("通话服务 在线服务 帮助中心", titles(screen, 4));
		screen.findViewById(R.id.userName).performClick();
		assertEquals(UserLoginActivity.class.getName(), next(screen));
		screen.findViewById(R.id.btn_withdrawals).performClick();
		assertEquals(UserLoginActivity.class.getName(), next(screen));
		tapRow(screen, 1, 0);			// the bet records
		assertEquals(UserLoginActivity.class.getName(), next(screen));
		tapRow(screen, 4, 1);			// the online service
		assertEquals(UserLoginActivity.class.getName(), next(screen));

		// the settings' push switches belong to an account too
		screen.findViewById(R.id.settingBtn).performClick();
		// The settings screen is built from the very intent the settings button started, so it
		// gets whatever extras the tab passed.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		settings.findViewById(R.id.pushMsgLayout).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// the hotline row goes by the service hours, which it asks the server for
		tapRow(screen, 4, 0);
		// The hotline tap counts as handled once the service-hours reply has been serialized to
		// timeSet.bin under the files dir; a non-null readObject is the only signal checked.
		waitFor(() -> FileUtils.readObject(screen.getFilesDir() + "/serialization/timeSet.bin") != null);
	}

	/** The server's features fill the 全民功能 group, and a feature row opens its link in the H5 screen. */
	@Test
	public void serverFeaturesOpenTheirLinks() {
		PersonalActivity screen = open();
		// Group 3 is filled from the server's feature list, so the test waits for both rows before
		// tapping the second.
		waitFor(() -> "投注记录 账户明细".equals(titles(screen, 3)));
		tapRow(screen, 3, 1);
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActionDetailActivity.class.getName(), web.getComponent().getClassName());
		// A feature row passes its link as linkUrl and its title as actionTitle to the H5 screen.
		assertEquals("accountDetail", web.getStringExtra("linkUrl"));
		assertEquals("账户明细", web.getStringExtra("actionTitle"));
	}

	/** A logged-in user sees the nickname, the withdrawable balance and the account rows, which open their screens. */
	@Test
	public void userSeesTheAccount() {
		LoginTestSupport.loginAsDemo();
		PersonalActivity screen = open();
		// The balance text starts as "--" and is replaced when the account reply arrives; only
		// after that are the name and amount compared.
		waitFor(() -> !"--".equals(text(screen, R.id.text_account_cash_money)));
		assertEquals("演示用户", text(screen, R.id.userName));
		assertEquals("200.00", text(screen, R.id.text_account_cash_money));
		assertEquals("个人信息 中奖记录 VIP系统", titles(screen, 0));
		tapRow(screen, 0, 0);
		assertEquals(PersonalCenterActivity.class.getName(), next(screen));
		// The same row that sent a guest to the login opens MoneyDetailActivity for a logged-in
		// user.
		tapRow(screen, 1, 0);
		assertEquals(MoneyDetailActivity.class.getName(), next(screen));
	}
}
