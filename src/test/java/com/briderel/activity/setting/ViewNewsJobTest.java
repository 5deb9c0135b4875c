/*
 * Checks how messages reach the message screen and stay there. Pushes are handed straight to
 * PushMessageService as the push SDK would deliver them. The test then waits until each message
 * lands on its list: a message without a type goes to system notices, and one with type "2" goes
 * to the personal list. A second test starts StartActivity to fetch the server's pop-up messages
 * into ShellRW preferences. It opens BuyActivity to show them, and confirms that reading one is
 * reported to the server and keeps it from showing on the next start.
 */
package com.briderel.activity.setting;

import static com.briderel.activity.lottery.SportsBetSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.briderel.ServerTestBase;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.common.login.LoginTestSupport;
import com.briderel.activity.home.StartActivity;
import com.briderel.controller.service.PushMessageService;
import com.briderel.model.QMCMessage;
import com.talnotec.information.R;

import prefs.ShellRW;
import roboguice.RoboGuice;

/**
 * Messages: pushed messages reach the open message screen (system notices and account messages on
 * their own pages), stay for its next opening, and each opens its full text; the server's pop-up
 * messages show on their screen until read.
 */
public class ViewNewsJobTest extends ServerTestBase {

	@Test
	public void pushedMessagesListAndOpen() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertTrue(settings.findViewById(R.id.viewNewsLayout).performClick());
		Intent open = shadowOf(settings).getNextStartedActivity();
		assertEquals(ViewNewsActivity.class.getName(), open.getComponent().getClassName());

		ViewNewsActivity news = Robolectric.buildActivity(ViewNewsActivity.class, open).setup().get();
		ListView system = news.findViewById(R.id.systemAnnouceList);
		ListView personal = news.findViewById(R.id.personalMessageList);
		// Both lists start empty, so the counts of 1 checked later come only from the two pushes
		// below.
		assertEquals(0, system.getAdapter().getCount());

		// A null type leaves out the extra object, so this message has no type and belongs with
		// the system notices.
		push("m1", "开奖公告", "双色球第2026001期已开奖", null);
		push("m2", "中奖通知", "您的订单中奖10元", "2");
		// Delivery reaches the open screen asynchronously, so the test polls both adapters
		// together rather than asserting at once.
		waitFor(() -> system.getAdapter().getCount() == 1 && personal.getAdapter().getCount() == 1);
		assertEquals("开奖公告", ((QMCMessage) system.getAdapter().getItem(0)).getTitle());
		assertEquals("中奖通知", ((QMCMessage) personal.getAdapter().getItem(0)).getTitle());

		// The first page (system notices) is showing: tapping its row opens the notice.
		system.performItemClick(system.getAdapter().getView(0, null, system), 0, 0);
		Intent detail = shadowOf(news).getNextStartedActivity();
		// The detail screen receives only the message id and loads the title and body by that id,
		// which is why the test waits for the body text below.
		assertEquals("m1", detail.getStringExtra("msgId"));
		ViewNewsContentActivity content = Robolectric.buildActivity(ViewNewsContentActivity.class, detail).setup().get();
		TextView body = content.findViewById(R.id.textContent);
		waitFor(() -> body.getText().length() > 0);
		assertEquals("双色球第2026001期已开奖", body.getText().toString());
		assertEquals("开奖公告", ((TextView) content.findViewById(R.id.textTitle)).getText().toString());

		// Opened again as the account-message route does, the stored messages are still there.
		ViewNewsActivity again = Robolectric.buildActivity(ViewNewsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ViewNewsActivity.class).putExtra("index", 1)).setup().get();
		// The personal list on a new instance still holds one message, so it reads the stored push
		// rather than one delivered live.
		ListView personalAgain = again.findViewById(R.id.personalMessageList);
		assertEquals(1, personalAgain.getAdapter().getCount());
		assertEquals("您的订单中奖10元", ((QMCMessage) personalAgain.getAdapter().getItem(0)).getContent());
	}

	/**
	 * The server's pop-up messages: a start that logs the user back in fetches them, the hall shows
	 * its own; once the user has read it, the server keeps it read and the next start shows it no more.
	 */
	@Test
	public void startMessageShowsInHallUntilRead() {
		LoginTestSupport.loginAsDemo();
		// ShellRW is taken from the same RoboGuice injector the app uses, so it reads and writes
		// the app's own preferences.
		ShellRW prefs = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ShellRW.class);
		startAndOpenHall(prefs);
		assertTrue(LoginTestSupport.popupText().contains("今晚2点系统维护30分钟。"));
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The read-report count is taken before the tap, so the wait below sees only the request
		// this tap sends.
		int reads = LoginTestSupport.logCount("message/updateAlertMsg2Read");
		findText(popup.getContentView(), "知道了").performClick();
		assertFalse(popup.isShowing());
		waitFor(() -> LoginTestSupport.logCount("message/updateAlertMsg2Read") > reads);

		// Clearing popInfoState forces the next start to fetch the messages again, so the empty
		// popup afterwards shows the server kept the message marked read.
		prefs.clear("popInfoState");
		startAndOpenHall(prefs);
		// buyHallMsgState "1" is the stored flag the hall reads before it shows its message; after
		// the second start it stays at "1".
		assertEquals("1", prefs.getString("popInfoState", "buyHallMsgState", ""));
		assertEquals("", LoginTestSupport.popupText());
	}

	/** Starts the app (it logs the user in again and fetches the pop-up messages), then opens the hall. */
	private static void startAndOpenHall(ShellRW prefs) {
		Robolectric.buildActivity(StartActivity.class).setup();
		// StartActivity fetches asynchronously, and a non-empty alertPopMsg marks that the fetch
		// has finished.
		waitFor(() -> !prefs.getString("popInfoState", "alertPopMsg", "").isEmpty());
		// The hall shows its popup from onWindowFocusChanged, which a Robolectric setup does not
		// call, so the test calls it directly.
		Robolectric.buildActivity(BuyActivity.class).setup().get().onWindowFocusChanged(true);
	}

	/** Delivers a message as the push SDK does: to PushMessageService, with its JSON body. */
	private static void push(String msgId, String title, String text, String type) {
		// Example: type "2" yields ,"extra":{"type":"2"}, appended after the body object and
		// before the closing brace.
		String extra = type == null ? "" : ",\"extra\":{\"type\":\"" + type + "\"}";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushMessageService.class).putExtra(
				PushMessageService.EXTRA_BODY, "{\"msg_id\":\"" + msgId + "\",\"body\":{\"title\":\"" + title
						+ "\",\"text\":\"" + text + "\"}" + extra + "}");
		// handleIntent runs the service's work on the test thread, so the message is processed
		// before push returns.
		Robolectric.buildIntentService(PushMessageService.class, intent).create().handleIntent();
	}
}
