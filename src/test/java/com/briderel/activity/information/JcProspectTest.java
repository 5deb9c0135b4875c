/*
 * Checks that the information tab's 赛事前瞻 section opens a list that fills with the server's match
 * previews. It uses InformationTest.rows, which reads every adapter row whether or not it shows,
 * and it checks that a news title from the news list is absent.
 */
package com.briderel.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.ServerTestBase;
import com.briderel.activity.InformationActivity;
import com.talnotec.information.R;

/** 赛事前瞻: the information tab's fourth section lists the server's match previews, and no news. */
public class JcProspectTest extends ServerTestBase {

	@Test
	public void previewsListed() {
		InformationActivity tab = Robolectric.buildActivity(InformationActivity.class).setup().get();
		// Position 3 of the section list is the previews section.
		shadowOf((ListView) tab.findViewById(R.id.informationList)).performItemClick(3);
		Intent intent = shadowOf(tab).getNextStartedActivity();
		assertEquals(JcProspectActivity.class.getName(), intent.getComponent().getClassName());

		JcProspectActivity previews = Robolectric.buildActivity(JcProspectActivity.class, intent).setup().get();
		ListView list = previews.findViewById(R.id.lotteryNewsList);
		// The wait stops at one preview title; the other two are checked only after it, on a fresh
		// read of all rows.
		waitFor(() -> InformationTest.rows(list).contains("德甲强强对话"));
		String shown = InformationTest.rows(list);
		assertTrue(shown, shown.contains("英超焦点战前瞻") && shown.contains("西甲国家德比分析"));
		// This title is the first news item that InformationTest expects in the news list, so its
		// absence shows the previews list is not the news list.
		assertFalse(shown, shown.contains("双色球派出多注一等奖"));
	}
}
