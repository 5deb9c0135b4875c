/*
 * Opens 北京单场 on the 5006 pass play. Two picked matches are refused with a toast, and a third pick
 * lets 确定 open the order screen.
 */
package com.briderel.activity.lottery.single;

import static com.briderel.activity.lottery.SportsBetSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.briderel.ServerTestBase;
import com.talnotec.information.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 北京单场胜负过关 (5006, as the hall opens it): a pass needs at least three matches. */
public class PassPlayRulesTest extends ServerTestBase {

	@Test
	public void passNeedsThreeMatches() {
		FootBallSingleActivity list = openList(FootBallSingleActivity.class, "5006");
		pickOption(matchRow(list, 0), 0);
		pickOption(matchRow(list, 1), 1);
		// With two matches picked, nothing starts and the toast states the three-match rule.
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		assertNull(shadowOf(list).getNextStartedActivity());
		assertEquals("请至少选择3场比赛！", ShadowToast.getTextOfLatestToast());

		pickOption(matchRow(list, 2), 0);
		// The same 确定 after a third pick starts SingleOrderActivity, which shows the first two
		// picks were kept across the refusal.
		click(findText(list.findViewById(R.id.bottomLayout), "确定"));
		assertEquals(SingleOrderActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}
}
