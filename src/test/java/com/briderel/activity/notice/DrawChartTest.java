/*
 * Checks draw charts, draw histories and the sports result notices, each built as a Robolectric
 * activity fed by the test server. openedFromNotice asks the injected PublicMethod to open a chart
 * or history and returns the intent the application recorded; the test then builds the real screen
 * from it. Loads are asynchronous, so each test waits with waitFor before reading. Rows are
 * compared as one string built by rowTexts from NoticeTest.all, matched with regular expressions
 * where issue numbers vary.
 */
package com.briderel.activity.notice;

import static com.briderel.activity.notice.NoticeTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.briderel.ServerTestBase;
import com.briderel.component.notice.NoticeBallFragment;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import roboguice.RoboGuice;

/** Draw charts and histories as the notices open them, and the sports draw notices. */
public class DrawChartTest extends ServerTestBase {

	/** The screen the notices open for a lottery's chart tab (index) or history. */
	static Intent openedFromNotice(int index, String lotNo) {
		// The instance comes from the application's RoboGuice injector, the one the screens use.
		// Only index and lotNo vary between tests; the other three arguments stay the same.
		RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(PublicMethod.class)
				.openNoticeOrChart(index, lotNo, "", false, false);
		// The screen is started on the application context, so its intent is read from the
		// application's shadow rather than from an activity.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void ssqChartShowsThePastDraws() {
		assertEquals(DigitalNoticeChartActivity.class.getName(), openedFromNotice(1, "1001").getComponent().getClassName());
		String shown = rowTexts((ListView) openSsqChart().findViewById(R.id.entertainmentList));
		// oldest first, as the chart runs
		assertTrue(shown, shown.matches("\\d+期 12,15,19,21,30,32\\|10 .*\\d+期 02,03,10,13,21,33\\|04 "));
	}

	/** The order picked in the chart settings turns the chart over at once and holds when the chart is opened again. */
	@Test
	public void chartOrderPickedInSettingsIsKept() {
		DigitalNoticeChartActivity chart = openSsqChart();
		chart.findViewById(R.id.settingBtnLayout).performClick();
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(R.id.postiveRadio).performClick();
		settings.findViewById(R.id.okBtn).performClick();
		// This is the first chart test's pattern with its first and last rows swapped.
		String newestFirst = "\\d+期 02,03,10,13,21,33\\|04 .*\\d+期 12,15,19,21,30,32\\|10 ";
		ListView rows = (ListView) chart.findViewById(R.id.entertainmentList);
		assertTrue(rowTexts(rows), rowTexts(rows).matches(newestFirst));
		// A fresh chart built from a new notice intent shows the same order, so the choice
		// outlives the first activity instance.
		ListView again = (ListView) openSsqChart().findViewById(R.id.entertainmentList);
		assertTrue(rowTexts(again), rowTexts(again).matches(newestFirst));
	}

	private static DigitalNoticeChartActivity openSsqChart() {
		DigitalNoticeChartActivity chart = Robolectric.buildActivity(DigitalNoticeChartActivity.class, openedFromNotice(1, "1001")).setup().get();
		ListView rows = (ListView) chart.findViewById(R.id.entertainmentList);
		// The adapter stays null until the server answer arrives, so the null check must come
		// before the count of six.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 6);
		return chart;
	}

	@Test
	public void fc3dHistoryListsTheDrawsAndTheirChart() {
		Intent intent = openedFromNotice(0, "1002");
		assertEquals(HighLotteryHistoryQuery.class.getName(), intent.getComponent().getClassName());
		HighLotteryHistoryQuery history = Robolectric.buildActivity(HighLotteryHistoryQuery.class, intent).setup().get();
		// The history list lives in a fragment, reached through the activity's fragmentManager
		// field.
		ListView rows = ((NoticeBallFragment) history.fragmentManager.findFragmentById(R.id.noticeBallFragment)).getHistoryList();
		waitFor(() -> rows.getAdapter().getCount() == 6);
		String shown = rowTexts(rows);
		assertTrue(shown, shown.matches("第\\d+期  7,2,1 .*第\\d+期  2,2,3 "));
		// 组选走势: each draw with its numbers and misses, then how often each digit 0-9 came
		String chart = all(history.fragmentManager.findFragmentById(R.id.noticeDirectionFragment).getView());
		// The ten counts after 出现次数 are for digits 0 to 9 in order, and they sum to the three
		// digits of each draw shown.
		assertTrue(chart, chart.matches("\\d+  7,2,1  遗漏 .*\\d+  2,2,3  遗漏 .*出现次数  1 2 3 1 1 1 1 3 1 1 .*"));
		// 直选走势 of the 百位: its digit in each draw with the draws since each digit was last there (0-9)
		View placeChart = history.fragmentManager.findFragmentById(R.id.noticeQ3DirectionFragment).getView();
		// The per-place chart fills after the combined one, so the test waits for its count row
		// before reading.
		waitFor(() -> all(placeChart).contains("出现次数"));
		String place = all(placeChart);
		assertTrue(place, place.matches("\\d+  7  遗漏 .*\\d+  2  遗漏 3 4 0 6 6 2 6 5 6 6 出现次数  1 1 2 0 0 1 0 1 0 0 .*"));
		// the 十位 tab shows that place
		history.fragmentManager.findFragmentById(R.id.q3TitleDirectionFragment).getView().findViewById(R.id.qianWeiLayout).performClick();
		place = all(placeChart);
		assertTrue(place, place.matches("\\d+  2  遗漏 .*\\d+  2  遗漏 6 6 0 6 1 6 6 3 6 2 出现次数  0 0 2 0 1 0 0 2 0 1 .*"));
	}

	/** 竞彩足球, 北京单场 and 竞彩篮球 notices each list their finished matches with the results. */
	@Test
	public void sportsNoticesListTheResults() {
		String football = notice(NoticeJcActivity.class);
		assertTrue(football, football.contains("周二001 英超 曼联 2:1 切尔西 胜平负：胜"));
		assertTrue(football, football.contains("竞足胜平负"));
		String single = notice(NoticeBdActivity.class);
		assertTrue(single, single.contains("周二007 英超 利物浦 1:1 阿森纳 胜平负：平"));
		assertTrue(single, single.contains("北单胜平负"));
		String basketball = notice(NoticeLqActivity.class);
		// The basketball cells hold newlines inside their texts, so the expected fragment spans
		// them.
		assertTrue(basketball, basketball.contains("010 NBA 太阳(客)\n108 掘金(主)\n112"));
		assertTrue(basketball, basketball.contains("胜负：主胜"));
	}

	/** A play picked in the title menu and a day picked in the date popup are what the notice then shows. */
	@Test
	public void noticeDayAndPlayArePicked() {
		NoticeJcActivity notice = Robolectric.buildActivity(NoticeJcActivity.class).setup().get();
		ListView rows = (ListView) notice.findViewById(R.id.notice_prizes_single_specific_listview);
		waitFor(() -> rows.getAdapter() != null);
		notice.findViewById(R.id.topTitleLayout).performClick();
		// The title menu opens as a popup window, found as the application's latest popup. Grid
		// item 3 is the play checked next.
		GridView plays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.notice_gridView);
		plays.getAdapter().getView(3, null, plays).performClick();
		assertEquals("竞足比分", all(notice.findViewById(R.id.topTitleText)));
		// Picking the play reloads the list; more than one row means its results have arrived.
		waitFor(() -> rows.getAdapter().getCount() > 1);

		// two days ago: no match of the data file finished then
		notice.findViewById(R.id.frame_helpBtn).performClick();
		ListView days = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_date_filter);
		// The date item is a yyyyMMdd string. The next lines cut it at 4 and 6 into year, month
		// and day for the label format.
		String day = (String) days.getAdapter().getItem(0);
		days.performItemClick(null, 0, 0);
		String shown = day.substring(0, 4) + "年" + day.substring(4, 6) + "月" + day.substring(6) + "日";
		// The label can change before the reload ends, so both the date text and the empty list
		// are awaited together.
		waitFor(() -> shown.equals(all(notice.findViewById(R.id.dateshow))) && rows.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, notice.findViewById(R.id.noListDataLayout).getVisibility());
	}

	private static String notice(Class<? extends Activity> screen) {
		Activity notice = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		ListView rows = (ListView) notice.findViewById(R.id.notice_prizes_single_specific_listview);
		// More than one row means the server's rows have arrived, not just a placeholder.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
		// The title text is appended so callers can also check which play the notice shows.
		return rowTexts(rows) + all(notice.findViewById(R.id.topTitleText));
	}

	/** The texts of every row of a list, each row's texts space separated. */
	static String rowTexts(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is inflated fresh with a null convertView, so rows outside the visible area
			// are read too.
			out.append(all(adapter.getView(i, null, list))).append(' ');
		}
		return out.toString();
	}
}
