/*
 * Reads the 盈亏 figures on two analysis screens. One is ZqExplainActivity, reached through its odds
 * tab by figuresOf; the other is ZqAnalysisActivity, which adds the link to the trading ranking.
 * The text compared is every text in the figures layout, each followed by a space.
 */
package com.briderel.activity.lottery.jc.zq;

import static com.briderel.activity.lottery.MatchPageSupport.findText;
import static com.briderel.activity.lottery.SportsBetSupport.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.briderel.ServerTestBase;
import com.briderel.activity.information.InformationTest;
import com.briderel.activity.lottery.jc.analysis.ZqAnalysisActivity;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 盈亏: the football analysis's odds page shows the match's Betfair trading figures. */
public class ProfitLossTest extends ServerTestBase {

	@Test
	public void showsTradedAmountAndBookmakersProfit() {
		// The traded amount 2350800 is the same figure that puts 皇马VS巴萨 first in the Betfair
		// ranking.
		assertEquals("必发成交量 2350800 庄家盈亏 128900 ", figuresOf("20261215002"));
	}

	@Test
	public void matchNotTradedShowsNoData() {
		assertEquals("暂无数据 ", figuresOf("20261215007"));
	}

	@Test
	public void scoreAnalysisShowsTheFiguresWithTheRankingLink() {
		// 比分分析 (from a live score row) asks for them by another path
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZqAnalysisActivity.class)
				.putExtra("event", "20261215001").putExtra("lottId", "jczq").putExtra("lotNo", "jczq")
				.putExtra("isFromLottery", false);
		ZqAnalysisActivity page = Robolectric.buildActivity(ZqAnalysisActivity.class, intent).setup().get();
		waitFor(() -> findText(page, "盈亏") != null);
		click(findText(page, "盈亏"));
		View figures = page.findViewById(R.id.jcBiFaLayout);
		waitFor(() -> InformationTest.all(figures).contains("必发"));
		// These are the figures of 曼联VS切尔西: 1286500 traded and a bookmaker loss of 35600, as in
		// its ranking rows.
		assertEquals("必发成交量 1286500 庄家盈亏 -35600 查看交易排行 > ", InformationTest.all(figures));
	}

	/** What the 盈亏 tab of the analysis of event shows, once the figures have come. */
	private static String figuresOf(String event) {
		ZqExplainActivity page = MatchAnalysisTest.open(event);
		// The 盈亏 tab belongs to the odds page, so 赔率 is tapped first.
		click(findText(page, "赔率"));
		click(page.findViewById(R.id.profitLossTab));
		View figures = page.findViewById(R.id.jcBiFaLayout);
		// Any text at all ends the wait, whether the figures or 暂无数据.
		waitFor(() -> InformationTest.all(figures).length() > 0);
		return InformationTest.all(figures);
	}
}
