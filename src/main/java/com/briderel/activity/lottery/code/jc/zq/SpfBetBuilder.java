/*
 * Configures SfcBetBuilder with one option group, "BF", starting at key 0, whose codes and labels
 * are the BF and BF_NAMES tables; everything else is inherited.
 */
package com.briderel.activity.lottery.code.jc.zq;

import android.content.Context;

/**
 * Bet codes of 竞彩足球 比分 (3007): the pick keys of a match start at 0 in the order of the
 * play's options. Codes as SfcBetBuilder writes them, with the play's result codes only.
 */
public class SpfBetBuilder extends SfcBetBuilder {

	public SpfBetBuilder(Context context) {
		super(context, "3007", new String[] {"BF"}, new int[] {0}, new String[][] {BF}, new String[][] {BF_NAMES});
	}
}
