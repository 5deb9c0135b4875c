/*
 * Wraps one 竞彩足球 bet builder, chosen by lottery number, and forwards the replay screen's requests
 * to it. The constructor fixes the builder once. formatBetCode sends the mixed plays to the
 * builder's play-aware method and all other plays to the common one. Both odds methods read the
 * builder's odds matrix.
 */
package betting;

import android.content.Context;

import com.briderel.activity.lottery.code.jc.zq.HalfFullBetBuilder;
import com.briderel.activity.lottery.code.jc.zq.MixedBetBuilder;
import com.briderel.activity.lottery.code.jc.zq.RqspfBetBuilder;
import com.briderel.activity.lottery.code.jc.zq.SfcBetBuilder;
import com.briderel.activity.lottery.code.jc.zq.SpfBetBuilder;
import com.briderel.activity.lottery.code.jc.zq.TotalGoalsBetBuilder;
import com.briderel.model.JCAgainstDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Codes and odds of a replayed (copied) 竞彩足球 order, for the play of its lottery number: it
 * picks the play's bet builder and gives the replay screen the pass limits, the codes and the
 * odds rows.
 */
public class BetTextFormatter {

	private final String lotNo;
	private final boolean danGuan;
	private final SfcBetBuilder builder;

	public BetTextFormatter(Context context, String lotNo, boolean danGuan) {
		this.lotNo = lotNo;
		this.danGuan = danGuan;
		// The field has type SfcBetBuilder, so every builder assigned here is one; numbers not
		// listed fall back to SfcBetBuilder itself.
		if ("3007".equals(lotNo)) {
			builder = new SpfBetBuilder(context);
		} else if ("3008".equals(lotNo)) {
			builder = new HalfFullBetBuilder(context);
		} else if ("3009".equals(lotNo)) {
			builder = new RqspfBetBuilder(context);
		} else if ("3014".equals(lotNo)) {
			builder = new TotalGoalsBetBuilder(context);
		} else if ("3010".equals(lotNo) || "3006".equals(lotNo)) {
			builder = new MixedBetBuilder(context);
		} else {
			builder = new SfcBetBuilder(context);
		}
	}

	/** Fewest matches of a pass: one for 单关, two otherwise. */
	public int getMinPassCount() {
		return danGuan ? 1 : 2;
	}

	/** The code of one pass type (passText is the pass button's text, e.g. "2串1"). */
	public String formatBetCode(String passText, List<JCAgainstDataBean> matches) {
		// Only 3010 and 3006 get a MixedBetBuilder, so only they reach the method that also takes
		// the lottery number; the instanceof check guards the cast.
		if (builder instanceof MixedBetBuilder && ("3010".equals(lotNo) || "3006".equals(lotNo))) {
			return ((MixedBetBuilder) builder).buildPlayBetCode(lotNo, passText, matches);
		}
		return builder.buildBetCode(passText, matches);
	}

	/** One row per picked match: the odds of its picks. */
	public List<double[]> getOddsList(List<JCAgainstDataBean> matches) {
		return builder.computeBetMatrix(matches);
	}

	/** One row per picked match: its lowest and highest odds. */
	public List<double[]> getOddsBounds(List<JCAgainstDataBean> matches) {
		List<double[]> bounds = new ArrayList<double[]>();
		for (double[] row : builder.computeBetMatrix(matches)) {
			double min = 0;
			double max = 0;
			for (double v : row) {
				// 0 stands for "no value yet", so the first value starts min: {1.5, 3.2, 2.1}
				// gives {1.5, 3.2}.
				min = min == 0 ? v : Math.min(min, v);
				max = Math.max(max, v);
			}
			// An empty odds row keeps an empty entry, so the bounds stay aligned row for row with
			// computeBetMatrix.
			bounds.add(row.length == 0 ? new double[0] : new double[] {min, max});
		}
		return bounds;
	}
}
