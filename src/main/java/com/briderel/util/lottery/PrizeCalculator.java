/*
 * Every prize here comes from a few private steps: rows turns null rows into empty ones, bet
 * multiplies one value per match, holdsDans filters groups by their dans, passTotal and passLowest
 * cover k串1 passes, and groupTotal and groupLowest cover free passes. danGroupLowest drops
 * unpicked matches before groupLowest. The public methods are per-panel names for these same
 * steps, and the single-match texts use singleLowest, singleHighest and money. Nothing is stored
 * between calls.
 */
package com.briderel.util.lottery;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Prize ranges of the sports parlays (竞彩足球, 竞彩篮球, 北京单场). The odds come as a matrix with
 * one row per selected match, in the order of the dan flags: the odds of the options picked in
 * that match. One bet of a k-match pass (k串1) costs 2 yuan and wins 2 times the product of the
 * odds of its k matches; a bet with dans must hold every dan match.
 *
 * The highest prize of a pass adds up every bet with each match's highest odds (all picks win);
 * the lowest prize is the smallest single bet with each match's lowest odds. A free pass m串n
 * splits every m-match group into its s-match bets.
 */
public class PrizeCalculator {

	/**
	 * One note's stake in yuan, and so the factor in front of every odds product.
	 */
	private static final double UNIT = 2.0;

	/**
	 * The rows of the matrix; a missing row counts as a match without known odds, which keeps the
	 * rows in line with the dan flags.
	 */
	private static List<double[]> rows(List<double[]> matrix) {
		List<double[]> rows = new ArrayList<double[]>();
		if (matrix != null) {
			for (double[] row : matrix) {
				// A null row becomes empty: its max, min and sum are 0, so every bet through it is
				// 0, adds nothing to a highest prize and is skipped by the lowest ones.
				rows.add(row == null ? new double[0] : row);
			}
		}
		return rows;
	}

	private static double max(double[] row) {
		double max = 0;
		for (double v : row) {
			max = Math.max(max, v);
		}
		return max;
	}

	private static double min(double[] row) {
		// Only positive odds count: {0, 1.9, 3.4} gives 1.9; a row with none gives 0.
		double min = Double.MAX_VALUE;
		for (double v : row) {
			if (v > 0) {
				min = Math.min(min, v);
			}
		}
		return min == Double.MAX_VALUE ? 0 : min;
	}

	private static double sum(double[] row) {
		double sum = 0;
		for (double v : row) {
			sum += v;
		}
		return sum;
	}

	/** 2 times the product of one value per match of the bet: 0 highest, 1 lowest, 2 sum of the row. */
	private static double bet(List<double[]> rows, int[] indexes, int kind) {
		double prize = UNIT;
		for (int i : indexes) {
			double[] row = rows.get(i);
			// E.g. rows {1.8, 3.2} and {2.5}: kind 0 gives 2×3.2×2.5 = 16, kind 1 gives 2×1.8×2.5
			// = 9, kind 2 gives 2×5.0×2.5 = 25.
			prize *= kind == 0 ? max(row) : kind == 1 ? min(row) : sum(row);
		}
		return prize;
	}

	/** Whether a group of matches holds every dan (dans beyond its size can never fit). */
	private static boolean holdsDans(int[] indexes, List<Boolean> danFlags, int danCount) {
		// No dans or no flags: every group qualifies.
		if (danCount <= 0 || danFlags == null) {
			return true;
		}
		int dans = 0;
		for (int i : indexes) {
			// Indexes past the end of the flags count as non-dan.
			if (i < danFlags.size() && danFlags.get(i)) {
				dans++;
			}
		}
		// The count must match exactly, so a group smaller than danCount never qualifies.
		return dans == danCount;
	}

	private static List<int[]> combos(int n, int k) {
		// An empty list here makes totals and lowests 0 without calling buildCombinations.
		if (k <= 0 || k > n) {
			return new ArrayList<int[]>();
		}
		return PublicMethod.buildCombinations(n, k);
	}

	/** Sum of every k-match bet that holds the dans. */
	private static double passTotal(List<double[]> matrix, int k, List<Boolean> danFlags, int danCount, int kind) {
		List<double[]> rows = rows(matrix);
		double total = 0;
		// E.g. three matches with highest odds 2, 3 and 4, k = 2: 2×(6 + 8 + 12) = 52; with match
		// 0 the only dan, just {0,1} and {0,2} qualify, giving 2×(6 + 8) = 28.
		for (int[] combo : combos(rows.size(), k)) {
			if (holdsDans(combo, danFlags, danCount)) {
				total += bet(rows, combo, kind);
			}
		}
		return total;
	}

	/** Smallest non-zero k-match bet that holds the dans, 0 when there is none. */
	private static double passLowest(List<double[]> matrix, int k, List<Boolean> danFlags, int danCount) {
		List<double[]> rows = rows(matrix);
		double lowest = 0;
		for (int[] combo : combos(rows.size(), k)) {
			if (holdsDans(combo, danFlags, danCount)) {
				double prize = bet(rows, combo, 1);
				// lowest 0 means none yet; zero bets never take it.
				if (prize > 0 && (lowest == 0 || prize < lowest)) {
					lowest = prize;
				}
			}
		}
		return lowest;
	}

	/** Picks the matches of one group out of the rows. */
	private static int[] pick(int[] group, int[] subset) {
		int[] picked = new int[subset.length];
		for (int i = 0; i < subset.length; i++) {
			// subset holds positions inside the group: group {1, 3, 4} with subset {0, 2} gives
			// rows {1, 4}.
			picked[i] = group[subset[i]];
		}
		return picked;
	}

	/** Sum, over every m-match group that holds the dans, of all its s-match bets. */
	private static double groupTotal(int m, List<double[]> matrix, int s, List<Boolean> danFlags, int danCount) {
		List<double[]> rows = rows(matrix);
		double total = 0;
		for (int[] group : combos(rows.size(), m)) {
			// Dans are checked on the m-match group only, not on each s-match bet inside it.
			if (!holdsDans(group, danFlags, danCount)) {
				continue;
			}
			// Every group adds all its bets, so a bet shared by two groups counts twice: 4 matches
			// with m = 3, s = 2 give 4 groups of 3 bets, 12 in all.
			for (int[] subset : combos(m, s)) {
				total += bet(rows, pick(group, subset), 0);
			}
		}
		return total;
	}

	/** Smallest non-zero s-match bet inside an m-match group that holds the dans. */
	private static double groupLowest(int m, List<double[]> matrix, int s, List<Boolean> danFlags, int danCount) {
		List<double[]> rows = rows(matrix);
		double lowest = 0;
		for (int[] group : combos(rows.size(), m)) {
			if (!holdsDans(group, danFlags, danCount)) {
				continue;
			}
			for (int[] subset : combos(m, s)) {
				double prize = bet(rows, pick(group, subset), 1);
				if (prize > 0 && (lowest == 0 || prize < lowest)) {
					lowest = prize;
				}
			}
		}
		return lowest;
	}

	/**
	 * groupLowest for more dans than bet size: the group holds every dan and its smaller bets are
	 * free; matches whose pick count is "0" take no part.
	 */
	private static double danGroupLowest(List<double[]> matrix, List<String> selectedCounts, List<Boolean> danFlags,
			int m, int s, int danCount) {
		List<double[]> rows = new ArrayList<double[]>();
		List<Boolean> flags = new ArrayList<Boolean>();
		List<double[]> all = rows(matrix);
		for (int i = 0; i < all.size(); i++) {
			// A missing list or entry keeps the match; only the count "0" drops it.
			boolean picked = selectedCounts == null || i >= selectedCounts.size() || !"0".equals(selectedCounts.get(i));
			if (picked) {
				rows.add(all.get(i));
				// Flags are rebuilt alongside the kept rows so indexes still line up: counts "2",
				// "0", "1" keep rows 0 and 2 as new rows 0 and 1.
				flags.add(danFlags != null && i < danFlags.size() && danFlags.get(i));
			}
		}
		return groupLowest(m, rows, s, flags, danCount);
	}

	// 竞彩足球 (JcSelectionPanel)

	/** Highest prize of the k串1 pass. */
	public static double calcPassPrizeSum(List<double[]> matrix, int k, List<Boolean> danFlags, int danCount) {
		return passTotal(matrix, k, danFlags, danCount, 0);
	}

	/** Lowest prize of the k串1 pass. */
	public static double calcPassPrize(List<double[]> matrix, int k, List<Boolean> danFlags, int danCount) {
		return passLowest(matrix, k, danFlags, danCount);
	}

	/** Highest prize of the s-match bets of the free pass over m-match groups. */
	public static double calcSubsetPrizeSum(int m, List<double[]> matrix, int s, List<Boolean> danFlags, int danCount) {
		return groupTotal(m, matrix, s, danFlags, danCount);
	}

	/** Lowest prize of the s-match bets of the free pass over m-match groups. */
	public static double calcSubsetPrize(int m, List<double[]> matrix, int s, List<Boolean> danFlags, int danCount) {
		return groupLowest(m, matrix, s, danFlags, danCount);
	}

	/** calcSubsetPrize when there are more dans than s. */
	public static double calcDanSubsetPrize(List<double[]> matrix, List<String> selectedCounts, List<Boolean> danFlags,
			int m, int s, int danCount) {
		return danGroupLowest(matrix, selectedCounts, danFlags, m, s, danCount);
	}

	// 北京单场 (FootballGuoguanPanel)

	public static double calcMaxPrize(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		// Same result as calcPassPrizeSum.
		return passTotal(odds, k, danFlags, danCount, 0);
	}

	/** Lowest prize of the (k - 1)-match pass: the panel hands the pass size plus one. */
	public static double calcMinPrize(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		// E.g. k = 3 gives the lowest 2-match bet.
		return passLowest(odds, k - 1, danFlags, danCount);
	}

	public static double calcMaxPrizeAt(int m, List<double[]> odds, int s, List<Boolean> danFlags, int danCount) {
		// Same results as calcSubsetPrizeSum here and calcSubsetPrize below.
		return groupTotal(m, odds, s, danFlags, danCount);
	}

	public static double calcMinPrizeAt(int m, List<double[]> odds, int s, List<Boolean> danFlags, int danCount) {
		return groupLowest(m, odds, s, danFlags, danCount);
	}

	// 竞彩篮球 (BasketballPassSelector)

	public static double calcPassMaxPrize(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		// The basketball panel's names for the same pass math as calcPassPrizeSum and
		// calcPassPrize.
		return passTotal(odds, k, danFlags, danCount, 0);
	}

	public static double calcPassMinPrize(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		return passLowest(odds, k, danFlags, danCount);
	}

	/**
	 * Highest prize of a mixed pass: a row holds the best odds of each play of the match, and the
	 * plays of one match can all win together.
	 */
	public static double calcMixedPassMaxPrize(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		// Summing the row lets every play of a match win at once: {2.0, 3.5} counts as 5.5.
		return passTotal(odds, k, danFlags, danCount, 2);
	}

	public static double calcComboMaxPrize(int m, List<double[]> odds, int s, List<Boolean> danFlags, int danCount) {
		// Same as calcSubsetPrizeSum; calcComboMinPrize and calcDanMinPrize match calcSubsetPrize
		// and calcDanSubsetPrize.
		return groupTotal(m, odds, s, danFlags, danCount);
	}

	public static double calcComboMinPrize(int m, List<double[]> odds, int s, List<Boolean> danFlags, int danCount) {
		return groupLowest(m, odds, s, danFlags, danCount);
	}

	public static double calcDanMinPrize(List<double[]> odds, List<String> selectedCounts, List<Boolean> danFlags,
			int m, int s, int danCount) {
		return danGroupLowest(odds, selectedCounts, danFlags, m, s, danCount);
	}

	// 竞彩足球 replay (ReplayBetPanel)

	public static double calcPrizeSum(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		// The replay panel's names for the pass, group and dan-group math above, with the same
		// results.
		return passTotal(odds, k, danFlags, danCount, 0);
	}

	public static double calcBoundPrize(List<double[]> odds, int k, List<Boolean> danFlags, int danCount) {
		return passLowest(odds, k, danFlags, danCount);
	}

	public static double calcGroupPrizeSum(int m, List<double[]> odds, int s, List<Boolean> danFlags, int danCount) {
		return groupTotal(m, odds, s, danFlags, danCount);
	}

	public static double calcGroupBoundPrize(int m, List<double[]> odds, int s, List<Boolean> danFlags, int danCount) {
		return groupLowest(m, odds, s, danFlags, danCount);
	}

	public static double calcDanGroupBoundPrize(List<double[]> odds, List<String> selectedCounts, List<Boolean> danFlags,
			int m, int s, int danCount) {
		return danGroupLowest(odds, selectedCounts, danFlags, m, s, danCount);
	}

	// Prize texts of single-match (单关) bets: every match is a bet of its own.

	private static String money(double value, int multiple) {
		// The value times multiple, formatted by formatTwoDecimals and followed by 元.
		return PublicMethod.formatTwoDecimals(value * multiple) + "元";
	}

	/** Lowest single-match prize: the smallest lowest odds. */
	private static double singleLowest(List<double[]> matrix) {
		double lowest = 0;
		for (double[] row : rows(matrix)) {
			// Each match is a bet of its own, so the lowest is twice the smallest positive lowest
			// odds: rows {1.8, 3.2} and {2.5} give 3.6; matches without odds are skipped.
			double prize = UNIT * min(row);
			if (prize > 0 && (lowest == 0 || prize < lowest)) {
				lowest = prize;
			}
		}
		return lowest;
	}

	/** Highest single-match prize: every match wins at its highest odds. */
	private static double singleHighest(List<double[]> matrix, int kind) {
		double total = 0;
		for (double[] row : rows(matrix)) {
			// All singles can win together, so the prizes add: the rows above give 2×3.2 + 2×2.5 =
			// 11.4, or with kind 2, 2×5.0 + 2×2.5 = 15.
			total += UNIT * (kind == 2 ? sum(row) : max(row));
		}
		return total;
	}

	public static String getPrizeRangeText(List<double[]> matrix, int multiple) {
		// Both ends are scaled by the same multiple.
		return money(singleLowest(matrix), multiple) + "~" + money(singleHighest(matrix, 0), multiple);
	}

	public static String getLowPrizeText(List<double[]> matrix, int multiple) {
		return money(singleLowest(matrix), multiple);
	}

	public static String getHighPrizeText(List<double[]> matrix, int multiple) {
		return money(singleHighest(matrix, 0), multiple);
	}

	public static String getPrizeStartText(List<double[]> bounds, int multiple) {
		// Start and end take separate lists: the start uses the lowest odds of bounds, the end the
		// highest of odds.
		return money(singleLowest(bounds), multiple);
	}

	public static String getPrizeEndText(List<double[]> odds, int multiple) {
		return money(singleHighest(odds, 0), multiple);
	}

	/** Highest single-match prize from each match's own highest prize (set by DanUtils.initMatchPrize). */
	public static String getMatchHighPrizeText(List<JCAgainstDataBean> matches, int multiple) {
		double total = 0;
		for (JCAgainstDataBean match : matches) {
			// Counts any match with a map entry, even a false one, but after initMatchPrize or
			// clearSelection a match without picks has a stored prize of 0 and adds nothing.
			if (match.selectedStateMap.size() > 0) {
				total += UNIT * match.getMaxprize();
			}
		}
		return money(total, multiple);
	}

	public static String getMatchPrizeEndText(List<JCAgainstDataBean> matches, int multiple) {
		// Same text as getMatchHighPrizeText.
		return getMatchHighPrizeText(matches, multiple);
	}

	public static String formatPrizeRange(List<double[]> odds, int multiple) {
		// Same text as getPrizeRangeText.
		return getPrizeRangeText(odds, multiple);
	}

	/** Mixed single-match bets: the plays of one match can all win together. */
	public static String formatMixedPrizeRange(List<double[]> odds, int multiple) {
		// The low end is as in getPrizeRangeText; the high end uses row sums, as singleHighest
		// with kind 2.
		return money(singleLowest(odds), multiple) + "~" + money(singleHighest(odds, 2), multiple);
	}
}
