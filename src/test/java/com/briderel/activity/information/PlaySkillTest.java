/*
 * Tests the three levels of play tips: the lotteries, one lottery's tips, and one tip's content.
 * Each level is built from the intent the level above it starts, so a wrong click shows up as a
 * wrong or missing screen. The series test and the missing-tip test open their screens with
 * hand-made extras instead: lotName, lotNo and id.
 */
package com.briderel.activity.information;

import static com.briderel.activity.buy.high.DigitalBetSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.briderel.ServerTestBase;
import com.briderel.activity.InformationActivity;
import com.talnotec.information.R;

/** Play tips: the information tab's tips section lists the lotteries, a lottery its tips, a tip its content. */
public class PlaySkillTest extends ServerTestBase {

	@Test
	public void lotteryTipsOpenContent() {
		InformationActivity tab = Robolectric.buildActivity(InformationActivity.class).setup().get();
		// Position 1 of the information tab's section list is the tips section.
		shadowOf((ListView) tab.findViewById(R.id.informationList)).performItemClick(1);
		PlaySkillActivity skills = Robolectric.buildActivity(PlaySkillActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		ListView lotteries = skills.findViewById(R.id.playSkillList);
		// The lottery list is read at once without waiting, so it is filled during setup; row 2 is
		// 双色球.
		View ssqRow = lotteries.getAdapter().getView(2, null, lotteries);
		assertEquals("双色球", InformationTest.all(ssqRow).trim());
		// The click goes to the row's own view built by the adapter, which carries the listener
		// that starts the tips screen.
		ssqRow.performClick();

		PlaySkillLotteryActivity tips = Robolectric.buildActivity(PlaySkillLotteryActivity.class, shadowOf(skills).getNextStartedActivity()).setup().get();
		ListView list = tips.findViewById(R.id.playSkillLotteryList);
		waitFor(() -> InformationTest.rows(list).contains("双色球蓝球选号思路"));
		assertTrue(InformationTest.rows(list).contains("双色球胆拖投注技巧"));
		assertFalse(InformationTest.rows(list).contains("大乐透"));
		// Every row is searched and each one matching the tip is clicked. The next started intent
		// is then the one from that tip.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (InformationTest.all(row).contains("双色球蓝球选号思路")) {
				InformationTest.clickInside(row);
			}
		}

		PlaySkillLotteryContentActivity content = Robolectric.buildActivity(PlaySkillLotteryContentActivity.class,
				shadowOf(tips).getNextStartedActivity()).setup().get();
		// The content arrives from the server after setup, so its date and title are read only
		// after the content text has filled.
		waitFor(() -> text(content, R.id.textContent).length() > 0);
		// The title is the lottery name followed by 玩法技巧.
		assertEquals("双色球玩法技巧", text(content, R.id.topCenterTitle));
		assertEquals("双色球蓝球选号思路", text(content, R.id.textPlaySkillLotteryContentTitle));
		assertEquals("2026-12-12 10:30:00", text(content, R.id.textPlaySkillLotteryContentDate));
		assertEquals("双色球蓝球选号思路：从近期遗漏看冷热，兼顾奇偶与大小。", text(content, R.id.textContent));
	}

	/** A lottery series lists its own tips only, and its tips carry the series' own title. */
	@Test
	public void seriesTipsAndTitle() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaySkillLotteryActivity.class)
				.putExtra("lotName", "11选5系列").putExtra("lotNo", "11x5");
		PlaySkillLotteryActivity tips = Robolectric.buildActivity(PlaySkillLotteryActivity.class, intent).setup().get();
		ListView list = tips.findViewById(R.id.playSkillLotteryList);
		waitFor(() -> InformationTest.rows(list).contains("11选5任选五稳中技巧"));
		assertFalse(InformationTest.rows(list).contains("双色球"));
		// The first row after the headers is a series tip, since no 双色球 tip is listed.
		InformationTest.clickInside(list.getAdapter().getView(list.getHeaderViewsCount(), null, list));
		PlaySkillLotteryContentActivity content = Robolectric.buildActivity(PlaySkillLotteryContentActivity.class,
				shadowOf(tips).getNextStartedActivity()).setup().get();
		// The title uses "11选5" and not "11选5系列" from the lotName extra, so the series suffix is
		// left out of the title.
		assertEquals("11选5玩法技巧", text(content, R.id.topCenterTitle));
	}

	/** A tip the server no longer holds shows its message and no content. */
	@Test
	public void missingTipShowsServerMessage() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaySkillLotteryContentActivity.class)
				.putExtra("lotName", "双色球").putExtra("lotNo", "1001").putExtra("id", "T999");
		PlaySkillLotteryContentActivity content = Robolectric.buildActivity(PlaySkillLotteryContentActivity.class, intent).setup().get();
		// The content screen shows the server's message for an unknown id only as a toast, and its
		// content text stays empty.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(content, R.id.textContent));
	}
}
