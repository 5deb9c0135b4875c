/*
 * Sets up SfcBetBuilder with lot number "3009" and the single play BQC on keys 0-8. E.g. key 2 is
 * written "30" and shown as 胜负. Odds stay 0, so odds rows come out empty.
 */
package com.briderel.activity.lottery.code.jc.zq;

import android.content.Context;

/**
 * Bet codes of 竞彩足球 半全场 (3009): the pick keys of a match start at 0 in the order of the
 * play's options. Codes as SfcBetBuilder writes them, with the play's result codes only.
 */
public class RqspfBetBuilder extends SfcBetBuilder {

	public RqspfBetBuilder(Context context) {
		super(context, "3009", new String[] {"BQC"}, new int[] {0}, new String[][] {BQC}, new String[][] {BQC_NAMES});
	}
}
