/*
 * Sets up SfcBetBuilder with lot number "3008" and the single play JQS on keys 0-7. Key 7 is
 * written "7" with no tag. Odds stay 0, so odds rows come out empty.
 */
package com.briderel.activity.lottery.code.jc.zq;

import android.content.Context;

/**
 * Bet codes of 竞彩足球 总进球 (3008): the pick keys of a match start at 0 in the order of the
 * play's options. Codes as SfcBetBuilder writes them, with the play's result codes only.
 */
public class HalfFullBetBuilder extends SfcBetBuilder {

	public HalfFullBetBuilder(Context context) {
		super(context, "3008", new String[] {"JQS"}, new int[] {0}, new String[][] {JQS}, new String[][] {JQS_NAMES});
	}
}
