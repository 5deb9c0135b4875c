/*
 * oddsOf maps an option key to the match's odds string and parses it; initMatchPrize uses it to
 * store the highest and lowest odds of the picked options; clearSelection resets picks and both
 * prizes together. Only keys 0-5 have odds here, so picks of other plays yield 0 and drop out of
 * the prizes.
 */
package com.briderel.util.lottery;

import android.text.TextUtils;

import com.briderel.model.JCAgainstDataBean;

/**
 * The picks of one 竞彩足球 match. Option keys of selectedStateMap: 0-2 胜平负 (胜, 平, 负), 3-5
 * 让球胜平负 (胜, 平, 负); the other plays' keys follow in the mixed list (6-14 半全场, 15-22 总进球,
 * 23-53 比分).
 */
public class DanUtils {

	/** Odds of option key of the match; 0 when the match sends none for it. */
	public static double oddsOf(JCAgainstDataBean match, int key) {
		String odds;
		switch (key) {
			// Within each play 胜, 平 and 负 read the V3, V1 and V0 fields.
			case 0:
				odds = match.getV3();
				break;
			case 1:
				odds = match.getV1();
				break;
			case 2:
				odds = match.getV0();
				break;
			case 3:
				odds = match.getLetVs_v3();
				break;
			case 4:
				odds = match.getLetVs_v1();
				break;
			case 5:
				odds = match.getLetVs_v0();
				break;
			default:
				odds = null;
		}
		try {
			// Missing, empty or unparsable odds all give 0, which callers treat as no odds.
			return TextUtils.isEmpty(odds) ? 0 : Double.parseDouble(odds);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Sets the match's highest and lowest odds among its picks (0 and 0 without a pick). */
	public static void initMatchPrize(JCAgainstDataBean match) {
		double max = 0;
		double min = 0;
		for (Integer key : match.selectedStateMap.keySet()) {
			// Only an explicit TRUE counts; false or null entries are skipped.
			if (!Boolean.TRUE.equals(match.selectedStateMap.get(key))) {
				continue;
			}
			double odds = oddsOf(match, key);
			if (odds > 0) {
				max = Math.max(max, odds);
				// min 0 means not set yet, so the first positive odds takes it: picks at 3.2, 1.8
				// and one without odds give max 3.2, min 1.8.
				min = min == 0 ? odds : Math.min(min, odds);
			}
		}
		match.setMaxprize(max);
		match.setMinPrize(min);
	}

	/** Drops every pick and the dan mark of the match, and its prizes with them. */
	public static void clearSelection(JCAgainstDataBean match) {
		match.clearSelectedState();
		match.setMaxprize(0);
		match.setMinPrize(0);
	}
}
