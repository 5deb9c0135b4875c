/*
 * Turns the picks on a list of JCAgainstDataBean matches into a bet code string, the order
 * screen's text and per-match odds rows. The per-play tables given to the constructor drive all
 * three. playOf maps a pick key to a play, matchOptions turns a match's keys into codes or names,
 * and code and display wrap the result for each match. Subclasses pass their own tables and lot
 * number, so the same methods serve the single plays.
 */
package com.briderel.activity.lottery.code.jc.zq;

import android.content.Context;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.lottery.DanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Bet codes of 竞彩足球 混合过关 (3011), and the base of the builders of the single plays. A match's
 * picks are the keys of its selectedStateMap; here they run over every play: 0-2 胜平负, 3-5
 * 让球胜平负, 6-14 半全场, 15-22 总进球, 23-53 比分.
 *
 * A code is one pass type: "lotNo|pass|match;match;..." where pass is "m串n" as "mxn" (单关 "1x1")
 * and a match is "day+teamId=play:options/play:options", followed by "$" when the match is a dan.
 * Options are the result codes: 3/1/0 for 胜平负, "33" (胜胜) and so on for 半全场, the goal count
 * for 总进球, the score ("21" for 2:1, "90"/"99"/"09" for 胜其他/平其他/负其他) for 比分.
 */
public class SfcBetBuilder {

	/** Result codes and names of each play, and the play's tag in codes. */
	protected static final String[] SPF = {"3", "1", "0"};
	protected static final String[] SPF_NAMES = {"胜", "平", "负"};
	/**
	 * Nine 半全场 codes; in the default tables key 6 gives "33" and key 14 gives "00".
	 */
	protected static final String[] BQC = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
	protected static final String[] BQC_NAMES = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
	/**
	 * Eight 总进球 codes; the last one, "7", is named 7+球.
	 */
	protected static final String[] JQS = {"0", "1", "2", "3", "4", "5", "6", "7"};
	protected static final String[] JQS_NAMES = {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
	/**
	 * Thirty-one 比分 codes, wins first, then draws, then losses. In the default tables key 23 gives
	 * "10", key 35 gives "90" and key 53 gives "09".
	 */
	protected static final String[] BF = {"10", "20", "21", "30", "31", "32", "40", "41", "42", "50", "51", "52", "90",
			"00", "11", "22", "33", "99",
			"01", "02", "12", "03", "13", "23", "04", "14", "24", "05", "15", "25", "09"};
	/**
	 * Lines up with BF by index.
	 */
	protected static final String[] BF_NAMES = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "5:0", "5:1",
			"5:2", "胜其他", "0:0", "1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4",
			"2:4", "0:5", "1:5", "2:5", "负其他"};

	protected final Context context;
	/** Lottery number of the play. */
	protected final String lotNo;
	/** Per play: its tag, first key, result codes and names, and whether the bean sends its odds. */
	protected final String[] tags;
	/**
	 * tags, firstKeys, codes and names are parallel by play index. Play p owns keys firstKeys[p]
	 * through firstKeys[p] + codes[p].length - 1.
	 */
	protected final int[] firstKeys;
	protected final String[][] codes;
	protected final String[][] names;

	public SfcBetBuilder(Context context) {
		// The first keys follow from the table lengths 3, 3, 9, 8 and 31.
		this(context, "3011", new String[] {"SPF", "RQSPF", "BQC", "JQS", "BF"}, new int[] {0, 3, 6, 15, 23},
				new String[][] {SPF, SPF, BQC, JQS, BF}, new String[][] {SPF_NAMES, prefix("让", SPF_NAMES), BQC_NAMES, JQS_NAMES, BF_NAMES});
	}

	/**
	 * The arrays are kept as passed, not copied.
	 */
	protected SfcBetBuilder(Context context, String lotNo, String[] tags, int[] firstKeys, String[][] codes, String[][] names) {
		this.context = context;
		this.lotNo = lotNo;
		this.tags = tags;
		this.firstKeys = firstKeys;
		this.codes = codes;
		this.names = names;
	}

	/**
	 * E.g. prefix("让", SPF_NAMES) gives 让胜, 让平 and 让负.
	 */
	protected static String[] prefix(String text, String[] values) {
		String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = text + values[i];
		}
		return result;
	}

	/** The play a key belongs to, -1 when none. */
	protected int playOf(int key) {
		// Searched from the last play down. E.g. key 16 in the default tables falls in 15-22,
		// giving play 3 (JQS) at index 1.
		for (int p = tags.length - 1; p >= 0; p--) {
			if (key >= firstKeys[p] && key < firstKeys[p] + codes[p].length) {
				return p;
			}
		}
		// E.g. key 54 in the default tables. Such keys never enter codes or display text, and
		// their odds are 0.
		return -1;
	}

	/** The picked keys of a match, in order. */
	protected static TreeSet<Integer> picks(JCAgainstDataBean match) {
		// The TreeSet keeps keys ascending, so options come out in key order whatever the map's
		// order. Only values equal to Boolean.TRUE count; false and null are skipped.
		TreeSet<Integer> keys = new TreeSet<Integer>();
		for (Integer key : match.selectedStateMap.keySet()) {
			if (Boolean.TRUE.equals(match.selectedStateMap.get(key))) {
				keys.add(key);
			}
		}
		return keys;
	}

	protected static List<JCAgainstDataBean> selected(List<JCAgainstDataBean> beans) {
		List<JCAgainstDataBean> selected = new ArrayList<JCAgainstDataBean>();
		for (JCAgainstDataBean bean : beans) {
			// Matches keep their list order, and a match with no picked key is dropped.
			if (!picks(bean).isEmpty()) {
				selected.add(bean);
			}
		}
		return selected;
	}

	/** "2串1" becomes "2x1"; 单关 and anything without 串 becomes "1x1". */
	protected static String passCode(String tabType) {
		// Every 串 is replaced, e.g. "3串1" gives "3x1"; null and "单关" give "1x1".
		if (tabType != null && tabType.contains("串")) {
			return tabType.replace("串", "x");
		}
		return "1x1";
	}

	/** The options of one match, as "play:codes/play:codes"; only the plays in playFilter when given. */
	protected String matchOptions(JCAgainstDataBean match, String playFilter, boolean display) {
		// E.g. in the default builder, picks 0, 2 and 16 give "SPF:3,0/JQS:1" as code and "胜/负 1球"
		// as display.
		StringBuilder sb = new StringBuilder();
		for (int p = 0; p < tags.length; p++) {
			// With a filter, every play whose tag differs is skipped.
			if (playFilter != null && !playFilter.equals(tags[p])) {
				continue;
			}
			StringBuilder values = new StringBuilder();
			for (int key : picks(match)) {
				if (playOf(key) == p) {
					values.append(values.length() > 0 ? (display ? "/" : ",") : "")
							.append(display ? names[p][key - firstKeys[p]] : codes[p][key - firstKeys[p]]);
				}
			}
			if (values.length() > 0) {
				if (sb.length() > 0) {
					sb.append(display ? " " : "/");
				}
				// The tag prefix appears only in a code from a multi-play builder with no filter.
				// Single-play builders and filtered codes carry the bare codes.
				sb.append(tags.length > 1 && playFilter == null && !display ? tags[p] + ":" : "").append(values);
			}
		}
		return sb.toString();
	}

	protected String code(String tabType, List<JCAgainstDataBean> beans, String codeLotNo, String playFilter) {
		// E.g. lot number "3011" with "2串1" starts the code "3011|2x1|".
		StringBuilder sb = new StringBuilder(codeLotNo).append("|").append(passCode(tabType)).append("|");
		boolean first = true;
		for (JCAgainstDataBean match : selected(beans)) {
			String options = matchOptions(match, playFilter, false);
			// A match whose picks all fall outside the filter is skipped and leaves no separator
			// behind.
			if (options.length() == 0) {
				continue;
			}
			// Day and team id are joined with nothing between them.
			sb.append(first ? "" : ";").append(match.getDay()).append(match.getTeamId()).append("=").append(options);
			if (match.isDan()) {
				sb.append("$");
			}
			first = false;
		}
		// With no picks, the code is only the header, e.g. "3011|1x1|".
		return sb.toString();
	}

	protected String display(String tabType, List<JCAgainstDataBean> beans, String playFilter) {
		// A null tabType starts the text empty, and each match then gets its own line.
		StringBuilder sb = new StringBuilder(tabType == null ? "" : tabType);
		for (JCAgainstDataBean match : selected(beans)) {
			String options = matchOptions(match, playFilter, true);
			if (options.length() == 0) {
				continue;
			}
			sb.append("\n").append(match.getWeek()).append(match.getTeamId()).append(" ").append(match.getHomeTeam())
					.append("VS").append(match.getGuestTeam()).append(" (").append(options).append(")");
			if (match.isDan()) {
				sb.append("[胆]");
			}
		}
		return sb.toString();
	}

	/** The code of one pass type (tabType is the pass button's text, e.g. "3串1"). */
	public String buildBetCode(String tabType, List<JCAgainstDataBean> beans) {
		// Uses the builder's own lot number and every play.
		return code(tabType, beans, lotNo, null);
	}

	/** The picks as the order screen shows them. */
	public String buildBetDisplay(String tabType, List<JCAgainstDataBean> beans) {
		return display(tabType, beans, null);
	}

	/** Odds of a pick key (0 when the match sends none for it). */
	protected double odds(JCAgainstDataBean match, int key) {
		int p = playOf(key);
		if (p < 0) {
			return 0;
		}
		// 胜平负 and 让球胜平负 are the plays whose odds the match list carries.
		if ("SPF".equals(tags[p])) {
			return DanUtils.oddsOf(match, key - firstKeys[p]);
		} else if ("RQSPF".equals(tags[p])) {
			// E.g. key 4 in the default tables is index 1 of 让球胜平负 and reads DanUtils index 4.
			return DanUtils.oddsOf(match, 3 + key - firstKeys[p]);
		}
		// The other plays get 0 here, so they add nothing to the odds rows.
		return 0;
	}

	/** One row per picked match: the odds of its picks. */
	public List<double[]> computeBetMatrix(List<JCAgainstDataBean> beans) {
		List<double[]> matrix = new ArrayList<double[]>();
		for (JCAgainstDataBean match : selected(beans)) {
			TreeSet<Integer> keys = picks(match);
			List<Double> values = new ArrayList<Double>();
			for (int key : keys) {
				double o = odds(match, key);
				// Zero odds are dropped, so a match with only 比分 picks gives an empty row but
				// keeps its place in the list.
				if (o > 0) {
					values.add(o);
				}
			}
			double[] row = new double[values.size()];
			for (int i = 0; i < row.length; i++) {
				row[i] = values.get(i);
			}
			matrix.add(row);
		}
		return matrix;
	}

	/** One row per picked match holding only its lowest odds. */
	public List<double[]> computeBetMatrixAlt(List<JCAgainstDataBean> beans) {
		List<double[]> matrix = new ArrayList<double[]>();
		for (double[] row : computeBetMatrix(beans)) {
			double min = 0;
			for (double v : row) {
				// 0 stands for "no value yet"; since computeBetMatrix keeps only odds above 0, no
				// real value is lost. E.g. {1.8, 3.2} gives {1.8}.
				min = min == 0 ? v : Math.min(min, v);
			}
			// An empty row stays empty.
			matrix.add(min == 0 ? new double[0] : new double[] {min});
		}
		return matrix;
	}
}
