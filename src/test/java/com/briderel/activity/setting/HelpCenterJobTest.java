/*
 * Follows the help path under Robolectric. The hall's help button starts HelpCenterActivity, whose
 * expandable question list is laid out by hand so its rows exist. A question is expanded by
 * clicking its flat row and its answer checked. The top bar's button then starts
 * ActionDetailActivity with the help URL.
 */
package com.briderel.activity.setting;

import static com.briderel.activity.information.InformationTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import com.briderel.ServerTestBase;
import com.briderel.activity.BuyActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.contansts.AppConstants;
import com.talnotec.information.R;

/** Help: the lottery hall's help button opens the help centre, whose questions open their answers. */
public class HelpCenterJobTest extends ServerTestBase {

	@Test
	public void hallHelpOpensQuestionsAndAnswers() {
		BuyActivity hall = Robolectric.buildActivity(BuyActivity.class).setup().get();
		// performClick returns true only when a click listener ran, so this also checks one is
		// set.
		assertTrue(hall.findViewById(R.id.buyLotteryHelp).performClick());
		Intent help = shadowOf(hall).getNextStartedActivity();
		assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());

		HelpCenterActivity center = Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get();
		assertEquals("帮助中心", ((TextView) center.findViewById(R.id.topTitleText)).getText().toString());
		ExpandableListView questions = (ExpandableListView) ((LinearLayout) center
				.findViewById(R.id.settingHelpCenterMainLayout)).getChildAt(0);
		// Robolectric does not lay views out on its own. Laying the list out by hand at 480 by
		// 2000 creates its child rows; before the click no answer text is among them.
		questions.layout(0, 0, 480, 2000);
		assertFalse(all(questions).contains("审核后到账"));

		// The user taps "如何提现？" (the fifth question): its answer shows under it.
		int row = questions.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(4));
		View rowView = questions.getChildAt(row);
		assertTrue(all(rowView).contains("如何提现"));
		questions.performItemClick(rowView, row, questions.getItemIdAtPosition(row));
		// Idling runs work the click posted to the main looper before the list is checked.
		ShadowLooper.idleMainLooper();
		// A second layout creates the newly expanded answer row so all can read it.
		questions.layout(0, 0, 480, 2000);
		assertTrue(questions.isGroupExpanded(4));
		assertTrue(all(questions).contains("绑定银行卡后输入提现金额，审核后到账"));

		// The top bar's button opens the full help pages.
		center.findViewById(R.id.topSelectBtn).performClick();
		Intent more = shadowOf(center).getNextStartedActivity();
		assertEquals(ActionDetailActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(AppConstants.helpCenterUrl, more.getStringExtra("linkUrl"));
	}
}
