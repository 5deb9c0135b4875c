/*
 * Computes 时时彩 bet counts and prize ranges from a fixed play table keyed by play code.
 * getPrizeInfo packs the prize and play code into "prize:code", which calculateNoteCount and
 * calculateProfit split to choose their rule. Without the code part, both fall back to the
 * per-position product and the single-prize rule. An unknown code gives empty table fields, so its
 * prize info cannot be parsed as a number.
 */
package dc;

import android.text.TextUtils;

import betcode.BetCodeHelper;

/**
 * Bet count and prize range of 时时彩 (1007, 1013, 1014) lines for the chase screen. A draw has 5
 * digits; the star plays bet on the last 1, 2, 3 or all 5 of them, one list per position joined
 * with "|". The prize info is "<prize per bet>:<playCode>".
 */
public class StarBetCalculator {

	/** Digits of one draw. */
	private static final int DIGITS = 5;

	/** Play code, prize per bet, play name. */
	private static final String[][] PLAYS = new String[][] {
			{"10", "10", "一星直选"},
			{"20", "100", "二星直选"},
			{"23", "50", "二星组选"},
			{"30", "1000", "三星直选"},
			{"33", "320", "三星组三"},
			{"36", "160", "三星组六"},
			{"50", "100000", "五星直选"},
			{"51", "20440", "五星通选"},
			{"60", "4", "大小单双"},
			{"71", "10", "任选一"},
			{"72", "100", "任选二"}};

	/**
	 * Linear lookup in PLAYS; an unknown code returns "" instead of throwing.
	 */
	private static String field(String playCode, int column) {
		for (String[] play : PLAYS) {
			if (play[0].equals(playCode)) {
				return play[column];
			}
		}
		return "";
	}

	public static String getPrizeInfo(String playCode) {
		return field(playCode, 1) + ":" + playCode;
	}

	/** Digits in one draw. */
	public static int getBaseCount() {
		// Always 5, whatever the play.
		return DIGITS;
	}

	public static String getProfitInfo(String playCode) {
		return field(playCode, 2);
	}

	public static String getResultText(String playCode) {
		return field(playCode, 2) + "，每注奖金" + field(playCode, 1) + "元";
	}

	/** The position lists of a numbers part; an empty position gives an empty list. */
	private static String[] positions(String numbers) {
		// The -1 limit keeps trailing empty positions, so "1||" still splits into three lists.
		return numbers.split("\\|", -1);
	}

	public static int calculateNoteCount(String numbers, String prizeInfo) {
		if (TextUtils.isEmpty(numbers)) {
			return 0;
		}
		// The play code is the part after ":"; without it the line falls through to the
		// per-position product.
		String playCode = prizeInfo.split(":").length > 1 ? prizeInfo.split(":")[1] : "";
		// The combined plays pool all positions, so "|" is read as just another separator.
		int n = BetCodeHelper.countItems(numbers.replace("|", ","));
		if ("23".equals(playCode)) {
			// 二星组选 bets any 2 of n digits, e.g. 4 digits give C(4, 2) = 6.
			return (int) BetCodeHelper.combination(n, 2);
		} else if ("33".equals(playCode)) {
			// 三星组三 bets ordered pairs of a doubled digit and a single digit, e.g. 3 digits give 3
			// × 2 = 6.
			return n * (n - 1);
		} else if ("36".equals(playCode)) {
			// 三星组六 bets 3 different digits, e.g. 5 digits give C(5, 3) = 10.
			return (int) BetCodeHelper.combination(n, 3);
		} else if ("71".equals(playCode)) {
			// 任选一 counts one bet per chosen digit across all positions.
			return n;
		} else if ("72".equals(playCode)) {
			String[] parts = positions(numbers);
			int count = 0;
			// 任选二 multiplies the lists of every pair of positions, e.g. "1,2|3" gives 2 × 1 = 2
			// bets.
			for (int i = 0; i < parts.length; i++) {
				for (int j = i + 1; j < parts.length; j++) {
					count += BetCodeHelper.countItems(parts[i]) * BetCodeHelper.countItems(parts[j]);
				}
			}
			return count;
		}
		// Direct plays multiply the list sizes of all positions, e.g. "1,2|3,4,5" gives 2 × 3 = 6.
		int count = 1;
		for (String part : positions(numbers)) {
			count *= BetCodeHelper.countItems(part);
		}
		return count;
	}

	/**
	 * Prize range of one multiple. 大小单双 can win on both attributes of both digits (up to 4 bets),
	 * 任选 on every chosen position, 五星通选 from its lowest level (20) to its top prize; the other
	 * plays win one bet at most.
	 */
	public static String calculateProfit(int noteCount, String prizeInfo, String numbers) {
		String[] info = prizeInfo.split(":");
		// info[0] must be numeric; the empty prize of an unknown code throws here.
		long prize = Long.parseLong(info[0]);
		String playCode = info.length > 1 ? info[1] : "";
		long cost = noteCount * 2L;
		String[] parts = positions(numbers);
		if ("60".equals(playCode)) {
			// 大小单双 caps each position at 2 winning attributes, e.g. three picks on each of two
			// digits win at most 2 × 2 = 4 bets.
			long most = 1;
			for (String part : parts) {
				most *= Math.min(2, BetCodeHelper.countItems(part));
			}
			return BetCodeHelper.profitText(prize, prize * most, cost);
		} else if ("71".equals(playCode) || "72".equals(playCode)) {
			int chosen = 0;
			for (String part : parts) {
				if (BetCodeHelper.countItems(part) > 0) {
					chosen++;
				}
			}
			// 任选一 wins once per chosen position and 任选二 once per pair of them, e.g. 3 chosen
			// positions give C(3, 2) = 3.
			long most = "71".equals(playCode) ? chosen : BetCodeHelper.combination(chosen, 2);
			// The maximum stays at least one prize even when no position was chosen.
			return BetCodeHelper.profitText(prize, prize * Math.max(most, 1), cost);
		} else if ("51".equals(playCode)) {
			// The low end of 五星通选 is fixed at 20 and is not read from PLAYS.
			return BetCodeHelper.profitText(20, prize, cost);
		}
		return BetCodeHelper.profitText(prize, prize, cost);
	}
}
