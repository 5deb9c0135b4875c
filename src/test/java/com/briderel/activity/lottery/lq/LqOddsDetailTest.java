/*
 * Follows a company row of the basketball analysis's odds tab into that company's odds-history
 * screen. The analysis opens through BasketballAnalysisTest.open(), the 赔率 tab is tapped and its
 * list waited for. Tapping row 1 starts the detail screen, with the whole company list passed as a
 * parcelable extra. The test reads that extra to know which company and odds to expect, then taps
 * another company in the detail screen's side list and waits for the history to switch.
 */
package com.briderel.activity.lottery.lq;

import static com.briderel.activity.information.InformationTest.rows;
import static com.briderel.activity.lottery.MatchPageSupport.findText;
import static com.briderel.activity.lottery.SportsBetSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.ServerTestBase;
import com.briderel.model.LqOuOddsDetailBean;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** 篮球赔率详情: a company row of the basketball analysis's odds opens that company's odds history. */
public class LqOddsDetailTest extends ServerTestBase {

	@Test
	public void companyRowOpensItsOddsHistory() {
		LqExplainActivity page = BasketballAnalysisTest.open();
		click(findText(page, "赔率"));
		ListView odds = page.findViewById(R.id.listviewOne);
		waitFor(() -> odds.getAdapter() != null && odds.getAdapter().getCount() > 0);
		// Position 1 is the second company; the same index in the intent's list holds 立博.
		odds.performItemClick(null, 1, 1);
		Intent toDetail = shadowOf(page).getNextStartedActivity();
		assertEquals(LqOddsDetailActivity.class.getName(), toDetail.getComponent().getClassName());

		LqOddsDetailActivity detail = Robolectric.buildActivity(LqOddsDetailActivity.class, toDetail).setup().get();
		ListView history = detail.findViewById(R.id.oddsDetailListView);
		waitFor(() -> history.getAdapter() != null);
		assertEquals("欧赔", ((TextView) detail.findViewById(R.id.topTitleShow)).getText().toString());
		// 立博's odds now, as its row showed them, and at the opening
		LqOuOddsDetailBean company = toDetail.<LqOuOddsDetailBean>getParcelableArrayListExtra("list").get(1);
		assertEquals("立博", company.getCompanyName());
		assertEquals(2, history.getAdapter().getCount());
		// The history's rows are read as one space-separated text. Its first two tokens are the
		// current away win and home win odds, in that order, matching the row that was tapped.
		String[] now = rows(history).split(" ");
		assertEquals(company.getGuestWin(), now[0]);
		assertEquals(company.getHomeWin(), now[1]);
		// another company of the list shows its own
		ListView companies = detail.findViewById(R.id.companyNameListView);
		// The side list carries all five companies of the analysis's odds tab.
		assertEquals(5, companies.getAdapter().getCount());
		LqOuOddsDetailBean other = toDetail.<LqOuOddsDetailBean>getParcelableArrayListExtra("list").get(0);
		companies.performItemClick(null, 0, 0);
		// Picking company 0 reloads the history, so the check waits until the first row begins
		// with that company's away and home win odds.
		waitFor(() -> rows(history).startsWith(other.getGuestWin() + " " + other.getHomeWin() + " "));
	}
}
