/*
 * Builds the 北京单场 order data for one play from the matches' picks. The constructor fixes the
 * option codes and names for the lottery number, picks reads a match's ticked option indexes in
 * ascending order, and options turns them into codes or display names. getBetCode and getBetInfo
 * write one pass type's code and text from the same picks, and getOddsData reads the match's odds
 * fields in the same index order. The dan set is shared state: setDan updates it together with the
 * match's own flag, and the code and text mark only the matches it holds.
 */
package betting;

import android.text.TextUtils;

import com.briderel.model.single.FootBallSingleInfoBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The picks of a 北京单场 order for one play, for the pass panel: dan count, codes, texts and odds.
 * A match's picks are the keys of its selectedStateMap, in the order of the play's options.
 *
 * A code is one pass type: "lotNo|pass|teamId=options;...", pass "m串n" as "mxn" (单关 "1x1"),
 * a dan match followed by "$". Options: 5001 胜平负 3/1/0, 5002 总进球 0-7, 5003 半全场 33 to 00,
 * 5004 上下单双 1 上单, 2 上双, 3 下单, 4 下双, 5005 比分 as "21" for 2:1 ("90"/"99"/"09" the others),
 * 5006 胜负过关 3/0.
 */
public class BetDataSource {

	/**
	 * Index i of each code array pairs with index i of its name array, and a pick key is that
	 * index.
	 */
	private static final String[] BQC = {"33", "31", "30", "13", "11", "10", "03", "01", "00"};
	private static final String[] BQC_NAMES = {"胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
	private static final String[] BF = {"10", "20", "21", "30", "31", "32", "40", "41", "42", "90", "00", "11", "22", "33",
			"99", "01", "02", "12", "03", "13", "23", "04", "14", "24", "09"};
	private static final String[] BF_NAMES = {"1:0", "2:0", "2:1", "3:0", "3:1", "3:2", "4:0", "4:1", "4:2", "胜其他", "0:0",
			"1:1", "2:2", "3:3", "平其他", "0:1", "0:2", "1:2", "0:3", "1:3", "2:3", "0:4", "1:4", "2:4", "负其他"};

	private final String lotNo;
	private final String[] codes;
	private final String[] names;
	/**
	 * Matches marked through setDan; getDanCount, getBetCode and getBetInfo read only this set.
	 */
	private final Set<FootBallSingleInfoBean> dans = new HashSet<FootBallSingleInfoBean>();

	public BetDataSource(String lotNo) {
		this.lotNo = lotNo;
		// Any lottery number not listed here, 5001 included, gets the 胜平负 options.
		if ("5002".equals(lotNo)) {
			codes = new String[] {"0", "1", "2", "3", "4", "5", "6", "7"};
			names = new String[] {"0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+球"};
		} else if ("5003".equals(lotNo)) {
			codes = BQC;
			names = BQC_NAMES;
		} else if ("5004".equals(lotNo)) {
			codes = new String[] {"1", "2", "3", "4"};
			names = new String[] {"上单", "上双", "下单", "下双"};
		} else if ("5005".equals(lotNo)) {
			codes = BF;
			names = BF_NAMES;
		} else if ("5006".equals(lotNo)) {
			codes = new String[] {"3", "0"};
			names = new String[] {"胜", "负"};
		} else {
			codes = new String[] {"3", "1", "0"};
			names = new String[] {"胜", "平", "负"};
		}
	}

	/** Marks or unmarks a match as a dan of the order. */
	public void setDan(FootBallSingleInfoBean match, boolean dan) {
		// The match's flag and the set change together, because the count and the codes here read
		// only the set.
		match.setDan(dan);
		if (dan) {
			dans.add(match);
		} else {
			dans.remove(match);
		}
	}

	public int getDanCount() {
		return dans.size();
	}

	private static TreeSet<Integer> picks(FootBallSingleInfoBean match) {
		// The TreeSet sorts the keys, so options follow the order of the code array whatever order
		// the map uses. Only keys mapped to TRUE count as picks, so false and null are skipped.
		TreeSet<Integer> keys = new TreeSet<Integer>();
		for (Integer key : match.selectedStateMap.keySet()) {
			if (Boolean.TRUE.equals(match.selectedStateMap.get(key))) {
				keys.add(key);
			}
		}
		return keys;
	}

	private String options(FootBallSingleInfoBean match, boolean display) {
		StringBuilder sb = new StringBuilder();
		for (int key : picks(match)) {
			// Keys outside the option arrays are skipped and add nothing to the code or the text.
			if (key >= 0 && key < codes.length) {
				sb.append(sb.length() > 0 ? (display ? "/" : ",") : "").append(display ? names[key] : codes[key]);
			}
		}
		return sb.toString();
	}

	private static String passCode(String passText) {
		// Button text without "串", or null, is treated as 单关: "2串1" gives "2x1" and "单关" gives
		// "1x1".
		return passText != null && passText.contains("串") ? passText.replace("串", "x") : "1x1";
	}

	/** The code of one pass type (passText is the pass button's text). */
	public String getBetCode(String passText, List<FootBallSingleInfoBean> matches) {
		// For 5001 with "2串1", a match with picks 0 and 2 plus a dan match with pick 1 give
		// "5001|2x1|<teamId>=3,0;<teamId>=1$".
		StringBuilder sb = new StringBuilder(lotNo).append("|").append(passCode(passText)).append("|");
		boolean first = true;
		for (FootBallSingleInfoBean match : matches) {
			String options = options(match, false);
			// Matches with no picks are left out, and first turns false only once a match is
			// written, so no ";" leads the list.
			if (options.length() == 0) {
				continue;
			}
			sb.append(first ? "" : ";").append(match.getTeamId()).append("=").append(options);
			if (dans.contains(match)) {
				sb.append("$");
			}
			first = false;
		}
		return sb.toString();
	}

	/** The picks of one pass type as the order screen shows them. */
	public String getBetInfo(String passText, List<FootBallSingleInfoBean> matches) {
		// Each picked match adds a line with its team id, the teams, the option names joined with
		// "/", and "[胆]" when it is a dan.
		StringBuilder sb = new StringBuilder(passText == null ? "" : passText);
		for (FootBallSingleInfoBean match : matches) {
			String options = options(match, true);
			if (options.length() == 0) {
				continue;
			}
			sb.append("\n").append(match.getTeamId()).append(" ").append(match.getHomeTeam()).append("VS")
					.append(match.getGuestTeam()).append(" (").append(options).append(")");
			if (dans.contains(match)) {
				sb.append("[胆]");
			}
		}
		return sb.toString();
	}

	private static double parse(String value) {
		try {
			// Empty or unparsable odds count as 0, and getOddsData then drops them.
			return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Odds (SP) of a pick where the match list sends them: all plays but 比分. */
	private double odds(FootBallSingleInfoBean match, int key) {
		// Each array lists the odds fields in the same order as the codes array, so one key
		// indexes both; 5005 has no odds here and gives 0.
		if ("5001".equals(lotNo)) {
			String[] sp = {match.getSpf_v3(), match.getSpf_v1(), match.getSpf_v0()};
			return key < sp.length ? parse(sp[key]) : 0;
		} else if ("5002".equals(lotNo)) {
			String[] sp = {match.getJqs_v0(), match.getJqs_v1(), match.getJqs_v2(), match.getJqs_v3(),
					match.getJqs_v4(), match.getJqs_v5(), match.getJqs_v6(), match.getJqs_v7()};
			return key < sp.length ? parse(sp[key]) : 0;
		} else if ("5003".equals(lotNo)) {
			String[] sp = {match.getHalf_v33(), match.getHalf_v31(), match.getHalf_v30(), match.getHalf_v13(),
					match.getHalf_v11(), match.getHalf_v10(), match.getHalf_v03(), match.getHalf_v01(), match.getHalf_v00()};
			return key < sp.length ? parse(sp[key]) : 0;
		} else if ("5004".equals(lotNo)) {
			String[] sp = {match.getSxds_v1(), match.getSxds_v2(), match.getSxds_v3(), match.getSxds_v4()};
			return key < sp.length ? parse(sp[key]) : 0;
		} else if ("5006".equals(lotNo)) {
			String[] sp = {match.getSfgg_v3(), match.getSfgg_v0()};
			return key < sp.length ? parse(sp[key]) : 0;
		}
		return 0;
	}

	/** One row per picked match: the odds of its picks (empty where the list sends none). */
	public List<double[]> getOddsData(List<FootBallSingleInfoBean> matches) {
		List<double[]> rows = new ArrayList<double[]>();
		for (FootBallSingleInfoBean match : matches) {
			TreeSet<Integer> keys = picks(match);
			// A match with no picks gets no row, so the rows line up with the picked matches only.
			if (keys.isEmpty()) {
				continue;
			}
			List<Double> values = new ArrayList<Double>();
			for (int key : keys) {
				double o = odds(match, key);
				// Zero odds are left out, so a row can be shorter than the match's picks, and a 比分
				// row is always empty.
				if (o > 0) {
					values.add(o);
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
}
