/*
 * Sets up SfcBetBuilder with two plays, SPF and RQSPF. They share the SPF codes and differ only by
 * the 让 prefix on their names. Adds code and display output limited to one play, and an odds row
 * holding the best pick of each play.
 */
package com.briderel.activity.lottery.code.jc.zq;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bet codes of the 竞彩足球 胜平负 tab, which shows 胜平负 (3010, keys 0-2) and 让球胜平负 (3006,
 * keys 3-5) side by side. Picks of both plays go out as a mixed code (3011); a code of one play
 * holds only that play's picks under the play's own number.
 */
public class MixedBetBuilder extends SfcBetBuilder {

	public MixedBetBuilder(Context context) {
		super(context, "3011", new String[] {"SPF", "RQSPF"}, new int[] {0, 3}, new String[][] {SPF, SPF},
				new String[][] {SPF_NAMES, prefix("让", SPF_NAMES)});
	}

	private static String tagOf(String playCode) {
		// Any code other than "3006" maps to SPF.
		return "3006".equals(playCode) ? "RQSPF" : "SPF";
	}

	/** The code of only the picks of play playCode ("3010" or "3006"). */
	public String buildPlayBetCode(String playCode, String tabType, List<JCAgainstDataBean> beans) {
		// playCode becomes the code's lot number and its tag becomes the filter. E.g. picks 0 and
		// 4 with "3006" keep only key 4, written "1" with no tag.
		return code(tabType, beans, playCode, tagOf(playCode));
	}

	public String buildPlayBetDisplay(String playCode, String tabType, List<JCAgainstDataBean> beans) {
		return display(tabType, beans, tagOf(playCode));
	}

	/**
	 * One row per picked match with the highest odds of each of its two plays: both can win
	 * together, so a row adds up.
	 */
	public List<double[]> computeMixedBetMatrix(List<JCAgainstDataBean> beans) {
		List<double[]> matrix = new ArrayList<double[]>();
		for (JCAgainstDataBean match : selected(beans)) {
			double[] best = new double[2];
			for (int key : picks(match)) {
				// Play 0 is 胜平负 and play 1 is 让球胜平负; a play with no pick keeps 0 in its slot.
				int p = playOf(key);
				if (p >= 0) {
					// E.g. picks 0 at 1.8, 2 at 3.5 and 4 at 2.1 give {3.5, 2.1}.
					best[p] = Math.max(best[p], odds(match, key));
				}
			}
			matrix.add(best);
		}
		return matrix;
	}
}
