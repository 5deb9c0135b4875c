/*
 * Turns each team's true entries in selectedStateMap into bet codes, order-screen text and odds
 * rows. A key is mapped to its play through the ranges in firstKeys and codes, and the option
 * within that play is the key minus the play's first key. The codes, names and tags entries at
 * that play and option give the written forms. Subclasses replace the five play fields in their
 * constructors so the same methods serve a single play, whose keys start at 0.
 */
package calculator;

import android.content.Context;
import android.text.TextUtils;

import com.briderel.model.LqTeamsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Bet codes, texts and odds of 竞彩篮球 混合过关 (3005), and the base of the single plays. A team's
 * picks are the keys of its selectedStateMap: 0 客胜 and 1 主胜 (胜负), 2 客胜 and 3 主胜 (让分胜负),
 * 4 大 and 5 小 (大小分), 6-11 主胜 by 1-5 to 26+ points and 12-17 客胜 by the same margins (胜分差).
 *
 * A code is one pass type: "lotNo|pass|team;team;..." with pass "m串n" as "mxn" (单关 "1x1") and a
 * team "day+teamId=play:options/play:options" plus "$" for a dan. Options: 胜负 and 让分胜负 "3"
 * (主胜) and "0" (客胜), 大小分 "1" (大) and "2" (小), 胜分差 "01" to "06" (主胜) and "11" to "16"
 * (客胜).
 */
public class BqcCalculator {

	protected final Context context;
	/** Per play: tag, first key, result codes and names. */
	protected String[] tags = {"SF", "RFSF", "DXF", "SFC"};
	protected int[] firstKeys = {0, 2, 4, 6};
	protected String[][] codes = {{"0", "3"}, {"0", "3"}, {"1", "2"},
			{"01", "02", "03", "04", "05", "06", "11", "12", "13", "14", "15", "16"}};
	protected String[][] names = {{"客胜", "主胜"}, {"让分客胜", "让分主胜"}, {"大分", "小分"},
			{"主胜1-5", "主胜6-10", "主胜11-15", "主胜16-20", "主胜21-25", "主胜26+",
					"客胜1-5", "客胜6-10", "客胜11-15", "客胜16-20", "客胜21-25", "客胜26+"}};
	protected String lotNo = "3005";

	public BqcCalculator(Context context) {
		this.context = context;
	}

	protected int playOf(int key) {
		// Returns the play whose key range holds key. Example: key 9 lies in SFC's range 6..17 as
		// option 3, written 04 or 主胜16-20; key 18 fits no play and gives -1.
		for (int p = tags.length - 1; p >= 0; p--) {
			if (key >= firstKeys[p] && key < firstKeys[p] + codes[p].length) {
				return p;
			}
		}
		return -1;
	}

	protected static TreeSet<Integer> picks(LqTeamsInfo team) {
		// A TreeSet, so picks come out in ascending key order, which fixes the order of options in
		// every code and text; entries set to false are left out.
		TreeSet<Integer> keys = new TreeSet<Integer>();
		for (Integer key : team.selectedStateMap.keySet()) {
			if (Boolean.TRUE.equals(team.selectedStateMap.get(key))) {
				keys.add(key);
			}
		}
		return keys;
	}

	protected static List<LqTeamsInfo> selected(List<LqTeamsInfo> teams) {
		List<LqTeamsInfo> selected = new ArrayList<LqTeamsInfo>();
		// A null list gives an empty result.
		if (teams != null) {
			for (LqTeamsInfo team : teams) {
				if (!picks(team).isEmpty()) {
					selected.add(team);
				}
			}
		}
		return selected;
	}

	private static double parse(String odds) {
		try {
			// Missing or non-numeric odds count as 0.
			return TextUtils.isEmpty(odds) ? 0 : Double.parseDouble(odds);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Odds of a pick: the play and the option within it. */
	protected double odds(LqTeamsInfo team, int play, int option) {
		String tag = tags[play];
		// Chosen by tag rather than by index, so a subclass whose only play sits at index 0 still
		// reads the right odds fields; option 0 takes the 客胜 or 大 value.
		if ("SF".equals(tag)) {
			return parse(option == 0 ? team.getV0() : team.getV3());
		} else if ("RFSF".equals(tag)) {
			return parse(option == 0 ? team.getLetVs_v0() : team.getLetVs_v3());
		} else if ("DXF".equals(tag)) {
			return parse(option == 0 ? team.getG() : team.getL());
		}
		// In the same order as the SFC codes, so option 7 reads getV12, the 客胜6-10 odds; an option
		// past the end of the list gives 0.
		String[] margins = {team.getV01(), team.getV02(), team.getV03(), team.getV04(), team.getV05(), team.getV06(),
				team.getV11(), team.getV12(), team.getV13(), team.getV14(), team.getV15(), team.getV16()};
		return option < margins.length ? parse(margins[option]) : 0;
	}

	private String options(LqTeamsInfo team, boolean display) {
		StringBuilder sb = new StringBuilder();
		for (int p = 0; p < tags.length; p++) {
			StringBuilder values = new StringBuilder();
			// Each play collects only its own keys; keys that fit no play never match and are
			// dropped.
			for (int key : picks(team)) {
				if (playOf(key) == p) {
					int option = key - firstKeys[p];
					values.append(values.length() > 0 ? (display ? "/" : ",") : "").append(display ? names[p][option] : codes[p][option]);
				}
			}
			if (values.length() > 0) {
				sb.append(sb.length() > 0 ? (display ? " " : "/") : "");
				// The tag prefix is written only in codes, and only when there is more than one
				// play. Example: keys 1, 4 and 5 give SF:3/DXF:1,2 as a code and 主胜 大分/小分 as
				// display text; in DxfCalculator, keys 0 and 1 give 1,2.
				sb.append(tags.length > 1 && !display ? tags[p] + ":" : "").append(values);
			}
		}
		return sb.toString();
	}

	/** "2串1" becomes "2x1"; 单关 and anything without 串 becomes "1x1". */
	private static String passCode(String betOption) {
		return betOption != null && betOption.contains("串") ? betOption.replace("串", "x") : "1x1";
	}

	/** The code of one pass type (betOption is the pass button's text). */
	public String buildOptionText(String betOption, List<LqTeamsInfo> teams, String lotteryCode) {
		// An empty lotteryCode falls back to lotNo.
		StringBuilder sb = new StringBuilder(TextUtils.isEmpty(lotteryCode) ? lotNo : lotteryCode)
				.append("|").append(passCode(betOption)).append("|");
		boolean first = true;
		for (LqTeamsInfo team : selected(teams)) {
			String options = options(team, false);
			// Teams whose picks all fit no play are skipped, and first stays true, so no leading ;
			// is written. Example: a dan team with 主胜 and 大分, under 2串1 in 3005, gives 3005|2x1|
			// followed by its day and teamId and =SF:3/DXF:1$.
			if (options.length() == 0) {
				continue;
			}
			sb.append(first ? "" : ";").append(team.getDay()).append(team.getTeamId()).append("=").append(options);
			if (team.isDan()) {
				sb.append("$");
			}
			first = false;
		}
		return sb.toString();
	}

	/** The picks of one pass type as the order screen shows them. */
	public String buildPreviewText(String betOption, List<LqTeamsInfo> teams, String lotteryCode) {
		// lotteryCode is not read here; SpfCalculator uses it to switch plays before calling in.
		// Each team adds a line that names the guest team before VS.
		StringBuilder sb = new StringBuilder(betOption == null ? "" : betOption);
		for (LqTeamsInfo team : selected(teams)) {
			String options = options(team, true);
			if (options.length() == 0) {
				continue;
			}
			sb.append("\n").append(team.getWeek()).append(team.getTeamId()).append(" ").append(team.getGuestTeam())
					.append("VS").append(team.getHomeTeam()).append(" (").append(options).append(")");
			if (team.isDan()) {
				sb.append("[胆]");
			}
		}
		return sb.toString();
	}

	/** One row per picked team: the odds of its picks. */
	public List<double[]> calcOdds(List<LqTeamsInfo> teams) {
		List<double[]> rows = new ArrayList<double[]>();
		for (LqTeamsInfo team : selected(teams)) {
			List<Double> values = new ArrayList<Double>();
			for (int key : picks(team)) {
				int p = playOf(key);
				if (p >= 0) {
					double o = odds(team, p, key - firstKeys[p]);
					// Zero odds, which come from missing or non-numeric values, are left out, so a
					// row can be shorter than the team's picks or even empty; the team still gets
					// its row.
					if (o > 0) {
						values.add(o);
					}
				}
			}
			double[] row = new double[values.size()];
			for (int i = 0; i < row.length; i++) {
				row[i] = values.get(i);
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * One row per picked team with the best odds of each play: the plays of one team can win
	 * together (胜负, 让分胜负 and 大小分 always can).
	 */
	public List<double[]> calcMixOdds(List<LqTeamsInfo> teams) {
		List<double[]> rows = new ArrayList<double[]>();
		for (LqTeamsInfo team : selected(teams)) {
			double[] best = new double[tags.length];
			for (int key : picks(team)) {
				int p = playOf(key);
				if (p >= 0) {
					// Only the highest odds of each play is kept, as a match has one result per
					// play. Plays with no pick stay 0, and every row has one slot per tag.
					best[p] = Math.max(best[p], odds(team, p, key - firstKeys[p]));
				}
			}
			rows.add(best);
		}
		return rows;
	}
}
