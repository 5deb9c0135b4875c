/*
 * Drives the score analysis screen opened with isFromLottery false. It waits for the team names,
 * opens the European odds tab, taps a company's row and follows the started intent into the odds
 * detail screen. That screen's history and same-odds figures are checked against the company bean
 * the intent carried. A second test taps the 独家 tab and reads the URL its web view loaded.
 */
package com.briderel.activity.lottery.jc.analysis;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static com.briderel.activity.information.InformationTest.rows;
import static com.briderel.activity.lottery.MatchPageSupport.findText;
import static com.briderel.activity.lottery.SportsBetSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.model.analysis.OddsKellyBean;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 比分分析 (opened from a live score row): the two teams, the companies' European odds, and a company row opens
 * that company's odds history (欧赔详情).
 */
public class ZqOddsHistoryTest extends ServerTestBase {

	@Test
	public void companyRowOpensItsOddsHistoryAndSameOdds() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqAnalysisActivity.class)
				.putExtra("event", "20261215001").putExtra("lottId", "jczq").putExtra("lotNo", "jczq")
				.putExtra("isFromLottery", false);
		ZqAnalysisActivity page = Robolectric.buildActivity(ZqAnalysisActivity.class, intent).setup().get();
		TextView home = page.findViewById(R.id.home_team_name);
		waitFor(() -> home.getText().length() > 0);
		assertEquals("曼联", home.getText().toString());
		assertEquals("切尔西", ((TextView) page.findViewById(R.id.guest_team_name)).getText().toString());
		click(findText(page, "欧赔"));
		waitFor(() -> findText(page, "立博") != null);
		View row = findText(page, "立博");
		// The text view found is nested inside the row. Climbing until the parent is the
		// RecyclerView reaches the item view itself, which is the view the tap has to land on to
		// open the detail.
		while (!(row.getParent() instanceof RecyclerView)) {
			row = (View) row.getParent();
		}
		click(row);
		Intent toDetail = shadowOf(page).getNextStartedActivity();
		assertEquals(AnalysisZqOddsDetailActivity.class.getName(), toDetail.getComponent().getClassName());
		// The detail gets the whole list of companies plus a position into it. A missing position
		// gives -1, and get then throws, failing the test at this line.
		OddsKellyBean company = toDetail.<OddsKellyBean>getParcelableArrayListExtra("oddsData").get(toDetail.getIntExtra("position", -1));
		assertEquals("立博", company.getCompanyName());

		AnalysisZqOddsDetailActivity detail = Robolectric.buildActivity(AnalysisZqOddsDetailActivity.class, toDetail).setup().get();
		ListView history = detail.findViewById(R.id.ouPeiOddsDetailList);
		waitFor(() -> history.getAdapter() != null);
		assertEquals("欧赔", ((TextView) detail.findViewById(R.id.topTitleShow)).getText().toString());
		// 立博's odds now, as its row showed them, then at the opening
		assertEquals(2, history.getAdapter().getCount());
		String shown = rows(history);
		// rows joins each cell's text with a trailing space, so the first history row must begin
		// with the company's home win, draw and guest win as the analysis row showed them.
		assertTrue(shown, shown.startsWith(company.getHomeWin() + " " + company.getStandoff() + " " + company.getGuestWin() + " "));
		// 同赔: 利物浦 1:1 阿森纳 and 马竞 0:2 塞维利亚 had 立博's odds now; 马竞 the league's
		assertEquals("1场", text(detail, R.id.currentLevelFirstNow));
		assertEquals("0%", text(detail, R.id.currentWinSecondNow));
		assertEquals("1.同赔2场：主胜0场，平1场，客胜1场\n2.英超同赔1场：主胜0场，平1场，客胜0场", text(detail, R.id.describeText));
	}

	/** The 独家 tab lays out its video view and loads the match's exclusive page. */
	@Test
	public void exclusiveTabLoadsItsPage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqAnalysisActivity.class)
				.putExtra("event", "20261215002").putExtra("lottId", "jczq").putExtra("lotNo", "jczq")
				.putExtra("isFromLottery", false);
		ZqAnalysisActivity page = Robolectric.buildActivity(ZqAnalysisActivity.class, intent).setup().get();
		TextView home = page.findViewById(R.id.home_team_name);
		waitFor(() -> home.getText().length() > 0);
		click(findText(page, "独家"));
		// No wait comes before reading the URL, so the test relies on the tab tap loading the page
		// at once.
		String url = shadowOf((WebView) page.findViewById(R.id.exclusiveInfoWebView)).getLastLoadedUrl();
		assertTrue(url, url.contains("exclusive.html?lottid=jczq&"));
	}
}
