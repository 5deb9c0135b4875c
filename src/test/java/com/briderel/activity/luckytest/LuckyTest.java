/*
 * Plays the lucky test. In each of three rounds the user's dice are set to 2, 4 and 6, and the
 * open button starts the round. open stays disabled until all three dice have a face; between
 * rounds it shows 开始第N局 and must be tapped to begin the next round. After the third round, the
 * analysis button appears and starts AnalysisActivity with the picks. A second test checks that
 * the help button opens the common help page on this game's text.
 */
package com.briderel.activity.luckytest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.briderel.ServerTestBase;
import com.briderel.activity.common.CommonHelpActivity;
import com.talnotec.information.R;

/** The lucky test: three rounds of three dice picked by the user, then the analysis of the picks. */
public class LuckyTest extends ServerTestBase {

	@Test
	public void threeRoundsThenAnalysis() {
		LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class).setup().get();
		Button open = lucky.findViewById(R.id.btn_open);
		int[] users = {R.id.img_dice_user_1, R.id.img_dice_user_2, R.id.img_dice_user_3};
		int[] faces = {R.id.lucky_dice_2, R.id.lucky_dice_4, R.id.lucky_dice_6};
		for (int round = 1; round <= 3; round++) {
			for (int i = 0; i < 3; i++) {
				// open stays refused until all three dice have a number
				assertFalse(open.isEnabled());
				// Tapping a user die makes the face buttons usable, and waiting for face 1 to be
				// enabled covers that before a face is tapped.
				lucky.findViewById(users[i]).performClick();
				waitFor(() -> lucky.findViewById(R.id.lucky_dice_1).isEnabled());
				lucky.findViewById(faces[i]).performClick();
			}
			assertTrue(open.isEnabled());
			open.performClick();
			if (round < 3) {
				String next = "开始第" + (round + 1) + "局";
				// After a round is opened, the button's text moves to the next round's label.
				waitFor(() -> next.contentEquals(open.getText()));
				// Taps until the button is disabled. That tap starts the next round and locks open
				// again, which the check at the top of the loop expects.
				waitFor(() -> {
					open.performClick();
					return !open.isEnabled();
				});
			}
		}
		View analysis = lucky.findViewById(R.id.btn_analysis);
		waitFor(() -> analysis.getVisibility() == View.VISIBLE);
		analysis.performClick();
		Intent next = shadowOf(lucky).getNextStartedActivity();
		assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());
		// The picks reach the analysis under the key nums_user[2], as the three faces tapped, in
		// die order.
		assertArrayEquals(new int[] {2, 4, 6}, next.getIntArrayExtra("nums_user[2]"));
	}

	@Test
	public void helpOpensCommonHelp() {
		LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class).setup().get();
		lucky.findViewById(R.id.settingBtn).performClick();
		Intent next = shadowOf(lucky).getNextStartedActivity();
		assertEquals(CommonHelpActivity.class.getName(), next.getComponent().getClassName());
		CommonHelpActivity help = Robolectric.buildActivity(CommonHelpActivity.class, next).setup().get();
		// The help page's text includes 手气测试, so it opened on this game's help.
		assertTrue(com.briderel.activity.information.InformationTest.all(help.getWindow().getDecorView()).contains("手气测试"));
	}
}
