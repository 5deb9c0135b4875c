/*
 * Robolectric tests that drive the draw-notice screens against the test server set up by
 * ServerTestBase. Each test builds an activity, then calls waitFor until a view that only exists
 * after the server's reply is present, and reads the shown texts. Moving between screens is
 * checked through the shadow's started intents. The next screen is then built from that same
 * Intent, so it receives the extras (lotNo, batchCode) the previous screen put there. The static
 * helpers at the end read texts out of the view tree or the list adapter, and they share no state
 * between tests.
 */
package com.briderel.activity.notice;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.SportsBetSupport;
import com.briderel.activity.lottery.jc.BdGGEventFilterActivity;
import com.briderel.component.MyButton;
import com.briderel.component.notice.NoticeLqPullDownLayout;
import com.briderel.component.notice.NoticeZqPullDownLayout;
import com.briderel.model.NoticeLotteryBean;
import com.briderel.model.notice.NoticeJcBean;
import com.talnotec.information.R;

/** Draw notices: the latest draws, a lottery's history, one draw's details and the football results. */
public class NoticeTest extends ServerTestBase {

	/** The notice home lists each lottery's latest draw, red and blue balls apart; a row opens its history. */
	@Test
	public void latestDrawsOpenHistoryThenDetail() {
		NoticeMainActivity main = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();
		// findViewById gives null until the reply has filled the list, so reading the texts before
		// this wait would fail on a missing view.
		waitFor(() -> main.findViewById(R.id.noticeRedBalls) != null);
		assertEquals("双色球", text(main, R.id.noticeLotteryName));
		assertEquals("02 03 10 13 21 33", text(main, R.id.noticeRedBalls));
		assertEquals("04", text(main, R.id.noticeBlueBalls));
		InformationTest.clickRow(main.findViewById(R.id.noticeRedBalls));
		// getNextStartedActivity takes the intent off the shadow's queue, so each later call sees
		// only newer starts.
		Intent history = shadowOf(main).getNextStartedActivity();
		assertEquals(NoticeHistoryActivity.class.getName(), history.getComponent().getClassName());
		assertEquals("1001", history.getStringExtra("lotNo"));

		// Building from the captured intent passes lotNo "1001" on, and that is the lottery whose
		// history the screen asks for.
		NoticeHistoryActivity list = Robolectric.buildActivity(NoticeHistoryActivity.class, history).setup().get();
		waitFor(() -> list.findViewById(R.id.historyBatchCode) != null);
		// data.json: 双色球's issue 2026001 opens on 2026-01-01 00:00 UTC and a new one every two days; the
		// latest draw is the issue before the one on sale
		String drawn = String.valueOf(2026001 + (System.currentTimeMillis() - 1767225600000L) / 172800000L - 1);
		String latest = text(list, R.id.historyBatchCode);
		// contains rather than equals, because the label may carry more text around the issue
		// number; the label itself is the failure message.
		assertTrue(latest, latest.contains(drawn));
		InformationTest.clickRow(list.findViewById(R.id.historyBatchCode));
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(NoticeInfoActivity.class.getName(), detail.getComponent().getClassName());
		// The row's issue travels as batchCode, which the detail screen uses for its request and
		// its "第…期" title.
		assertEquals(drawn, detail.getStringExtra("batchCode"));

		NoticeInfoActivity info = Robolectric.buildActivity(NoticeInfoActivity.class, detail).setup().get();
		waitFor(() -> info.findViewById(R.id.prizeLevel) != null);
		assertEquals("第" + drawn + "期", text(info, R.id.textLotteryTerm));
		assertEquals("一等奖", text(info, R.id.prizeLevel));
		// all() joins the visible texts in tree order, so the six red balls come first and then
		// the blue one; startsWith ignores whatever prize texts follow.
		assertTrue(all(info.findViewById(R.id.openNumLayout)).startsWith("02 03 10 13 21 33 04"));
	}

	/** The sports lotteries have rows too, with the day of their latest results; a row opens that lottery's results. */
	@Test
	public void sportsRowsOpenTheirResults() {
		NoticeMainActivity main = Robolectric.buildActivity(NoticeMainActivity.class).setup().get();
		waitFor(() -> main.findViewById(R.id.noticeRedBalls) != null);
		// The adapter is walked instead of the ListView's children, because a ListView lays out
		// only the rows that fit on screen.
		ListView list = (ListView) main.findViewById(R.id.noticeMainList);
		List<String> sports = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object bean = list.getAdapter().getItem(i);
			// Only the four sports lotNos are kept; other rows, and any item that is not a
			// NoticeLotteryBean, are skipped.
			if (bean instanceof NoticeLotteryBean && Arrays.asList("jczq", "jclq", "5001", "5006").contains(((NoticeLotteryBean) bean).getLotNo())) {
				// A null convertView makes the adapter inflate a fresh row for position i, with
				// its own texts and its own click handling.
				View row = list.getAdapter().getView(i, null, list);
				sports.add(((TextView) row.findViewById(R.id.noticeLotteryName)).getText() + " "
						+ ((TextView) row.findViewById(R.id.noticeBatchCode)).getText());
				// The row is clicked outside the ListView, so the start must come from a listener
				// on the row itself, not from the list's item click.
				row.performClick();
				// The intent is read right after each click, so every row is matched with its own
				// start and lotNo.
				Intent results = shadowOf(main).getNextStartedActivity();
				assertEquals(NoticeZqMainActivity.class.getName(), results.getComponent().getClassName());
				assertEquals(((NoticeLotteryBean) bean).getLotNo(), results.getStringExtra("lotNo"));
			}
		}
		// Today in the default time zone, as yyyyMMdd; the expected list follows the adapter's
		// order of the four rows.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals(Arrays.asList("竞彩足球 第" + today + "期", "竞彩篮球 第" + today + "期", "北单让球胜平负 第" + today + "期",
				"北单胜负过关 第" + today + "期"), sports);
	}

	/** A draw the server doesn't hold shows its message and no prizes. */
	@Test
	public void unknownDrawShowsServerMessage() {
		// The intent is built by hand with issue 1999001, which the server does not hold, so no
		// list screen is involved.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeInfoActivity.class)
				.putExtra("lotNo", "1001").putExtra("batchCode", "1999001");
		NoticeInfoActivity info = Robolectric.buildActivity(NoticeInfoActivity.class, intent).setup().get();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有该期开奖信息", ShadowToast.getTextOfLatestToast());
		// The prize rows are never inflated when the reply is an error, so the lookup gives null.
		assertEquals(null, info.findViewById(R.id.prizeLevel));
	}

	/** The football results list the finished matches with their numbers, scores and play results. */
	@Test
	public void footballResultsShowScores() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeZqMainActivity.class).putExtra("lotNo", "jczq");
		NoticeZqMainActivity zq = Robolectric.buildActivity(NoticeZqMainActivity.class, intent).setup().get();
		// noticeMatchTeams exists only once a result row has been laid out.
		waitFor(() -> zq.findViewById(R.id.noticeMatchTeams) != null);
		String shown = all(zq.findViewById(R.id.noticeDetailList));
		// One row's texts in tree order: match number, league, home team, score and away team.
		assertTrue(shown, shown.contains("周二001 英超 曼联 2:1 切尔西"));
		assertTrue(shown, shown.contains("胜平负：胜"));
	}

	/** Another day picked in the date popup shows that day's results: none two days ago, today's again after. */
	@Test
	public void otherDayListsThatDaysResults() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeZqMainActivity.class).putExtra("lotNo", "jczq");
		NoticeZqMainActivity zq = Robolectric.buildActivity(NoticeZqMainActivity.class, intent).setup().get();
		waitFor(() -> zq.findViewById(R.id.noticeMatchTeams) != null);
		// This opens the date popup, which is then reached through the application shadow's latest
		// popup window.
		zq.findViewById(R.id.frame_topSelectImg).performClick();
		ListView days = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listview_date_filter);
		days.performItemClick(null, 0, 0);
		waitFor(() -> "当日暂无开奖信息".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 2 * 86400000L)),
				text(zq, R.id.currentData).replaceAll("\\D", ""));
		// An empty day shows the no-data layout and hides the list rather than showing an empty
		// list.
		assertEquals(View.VISIBLE, zq.findViewById(R.id.noListDataLayout).getVisibility());
		assertEquals(View.GONE, zq.findViewById(R.id.noticeDetailList).getVisibility());

		// The popup is opened again and looked up afresh as the latest popup window.
		zq.findViewById(R.id.frame_topSelectImg).performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listview_date_filter)).performItemClick(null, 2, 2);
		waitFor(() -> zq.findViewById(R.id.noticeDetailList).getVisibility() == View.VISIBLE);
		assertTrue(all(zq.findViewById(R.id.noticeDetailList)).contains("周二001 英超 曼联 2:1 切尔西"));
	}

	/** 胜负过关's results filter lists the leagues of the results; keeping one narrows the list to it. */
	@Test
	public void sfggFilterListsLeaguesAndNarrows() {
		// 5006 is the lottery listed as 北单胜负过关 in the sports rows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeZqMainActivity.class).putExtra("lotNo", "5006");
		NoticeZqMainActivity zq = Robolectric.buildActivity(NoticeZqMainActivity.class, intent).setup().get();
		waitFor(() -> zq.findViewById(R.id.noticeMatchTeams) != null);
		// leagues() reads the adapter, so all three results count even when not every one is laid
		// out.
		assertEquals(Arrays.asList("英超", "英超", "西甲"), leagues(zq));
		zq.findViewById(R.id.frame_eventFilter).performClick();
		Intent toFilter = shadowOf(zq).getNextStartedActivity();
		BdGGEventFilterActivity filter = Robolectric.buildActivity(BdGGEventFilterActivity.class, toFilter).setup().get();
		List<String> names = new ArrayList<String>();
		// The filter shows one button for the sport and then each league once, even though 英超 has
		// two results.
		for (View b : SportsBetSupport.all(filter.getWindow().getDecorView(), MyButton.class)) {
			names.add(((MyButton) b).getBtnText());
		}
		assertEquals(Arrays.asList("足球", "英超", "西甲"), names);
		// all off by the sport's button, then 英超 alone
		SportsBetSupport.all(filter.getWindow().getDecorView(), MyButton.class).get(0).performClick();
		SportsBetSupport.all(filter.getWindow().getDecorView(), MyButton.class).get(1).performClick();
		// Confirming finishes the filter activity with a result intent carrying the kept leagues.
		filter.findViewById(R.id.text_click_confirm).performClick();
		assertTrue(filter.isFinishing());
		// The two activities were built separately, so the result is handed back by hand;
		// receiveResult matches toFilter to its request code and calls onActivityResult.
		shadowOf(zq).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
		// The narrowed list is loaded asynchronously, so the test waits for the row count to drop
		// below three.
		waitFor(() -> leagues(zq).size() < 3);
		assertEquals(Arrays.asList("英超", "英超"), leagues(zq));
	}

	/** A match's result that lacks a play (here 二选一, or 大小分 for basketball) shows "--" for it, the others as sent. */
	@Test
	public void resultWithoutAPlayShowsDashes() {
		// The layout is built without a server, and its reply JSON is set directly; keys 3006 to
		// 3010 are the plays sent.
		NoticeZqPullDownLayout zq = new NoticeZqPullDownLayout(RuntimeEnvironment.getApplication());
		zq.setMatchResultData("{\"3006\":{\"result\":\"让胜\",\"odds\":\"1.8\"},\"3007\":{\"result\":\"2:1\",\"odds\":\"7\"},"
				+ "\"3008\":{\"result\":\"3\",\"odds\":\"3.2\"},\"3009\":{\"result\":\"胜胜\",\"odds\":\"4\"},"
				+ "\"3010\":{\"result\":\"胜\",\"odds\":\"1.5\"}}", "-1", "jczq");
		// resultOne shows the result under key 3010, and its odds "1.5" are shown with two
		// decimals as "1.50".
		assertEquals("胜", shown(zq, R.id.resultOne));
		assertEquals("1.50", shown(zq, R.id.oddsOne));
		// The play for slot six is not in the JSON, so both its result and its odds show "--".
		assertEquals("--", shown(zq, R.id.resultSix));
		assertEquals("--", shown(zq, R.id.oddsSix));

		NoticeLqPullDownLayout lq = new NoticeLqPullDownLayout(RuntimeEnvironment.getApplication());
		// Basketball sends only 3001 to 3003, so slot four has no entry and both its texts show
		// "--".
		lq.setMatchResultData("{\"3001\":{\"result\":\"主胜\",\"odds\":\"1.6\"},\"3002\":{\"result\":\"让分主负\",\"odds\":\"1.7\"},"
				+ "\"3003\":{\"result\":\"主胜1-5\",\"odds\":\"3.4\"}}", "-5.5", "");
		assertEquals("主胜", shown(lq, R.id.resultOne));
		assertEquals("--", shown(lq, R.id.resultFour));
		assertEquals("--", shown(lq, R.id.oddsFour));
	}

	private static String shown(View parent, int id) {
		// Throws when id is not under parent, because the lookup then gives null.
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The leagues of the rows the results list holds, in order (the list lays out only the first rows). */
	private static List<String> leagues(NoticeZqMainActivity zq) {
		// Every adapter item must be a NoticeJcBean, otherwise the cast fails.
		ListView list = (ListView) zq.findViewById(R.id.noticeDetailList);
		List<String> leagues = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			leagues.add(((NoticeJcBean) list.getAdapter().getItem(i)).getLeague());
		}
		return leagues;
	}

	/** The visible texts under a view, space separated. */
	static String all(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		// trim removes the trailing space that collect leaves after the last text.
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		// An invisible or gone view is skipped together with its whole subtree, so hidden rows and
		// layouts add no text.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped to avoid doubled spaces; buttons and edit fields are TextViews
		// too, so their texts are collected as well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append(' ');
		}
		// Children are visited depth-first in child order, so the joined text follows the layout
		// order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
