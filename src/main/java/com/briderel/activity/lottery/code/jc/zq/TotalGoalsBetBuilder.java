/*
 * Configures SfcBetBuilder for a single two-option group and replaces its odds lookup, so this
 * play's prices come from DanUtils.oddsOf instead of the inherited table.
 */
package com.briderel.activity.lottery.code.jc.zq;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.lottery.DanUtils;

/**
 * Bet codes of 竞彩足球 3014 (二选一): a match has two picks, 0 主胜 and 1 客胜 ("3" and "0"), set
 * against the handicap, so their odds are the 让球胜平负 win and loss odds.
 */
public class TotalGoalsBetBuilder extends SfcBetBuilder {

	public TotalGoalsBetBuilder(Context context) {
		super(context, "3014", new String[] {"EXY"}, new int[] {0}, new String[][] {{"3", "0"}},
				new String[][] {{"主胜", "客胜"}});
	}

	@Override
	protected double odds(JCAgainstDataBean match, int key) {
		// Key 0 reads DanUtils.oddsOf with 3 and key 1 with 5; any other key is priced at 0.
		return key == 0 ? DanUtils.oddsOf(match, 3) : key == 1 ? DanUtils.oddsOf(match, 5) : 0;
	}
}
