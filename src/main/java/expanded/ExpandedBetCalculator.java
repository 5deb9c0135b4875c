/*
 * Computes 快三 bet counts, labels and prize ranges from the PLAYS table, keyed by the two-digit
 * play code that every method takes. Every lookup goes through field, so an unknown code yields
 * empty strings: an empty type, base 0 and a prize that will not parse. countBets takes the base
 * and prize from the same code before calling calculateNoteCount. That method handles the
 * pass-all, 三同号单选, 二同号单选 and per-item plays first, then the dantuo and combination rules.
 * calculateProfit reads 和值 prizes from SUM_PRIZES, because the table lists 和值 with a prize of 0.
 */
package expanded;

import android.content.Context;
import android.text.TextUtils;

import betcode.BetCodeHelper;

import java.util.List;

/**
 * Reads 快三 (dice) bet lines for resubmitting and for the chase screen. Play codes: 00 和值,
 * 01 三同号单选 ("1,1,1^2,2,2"), 02 三同号通选, 10 二同号单选 ("pairs*singles"), 11 二同号复选,
 * 20 三不同号, 21 三连号通选, 30 二不同号, 40 三不同号胆拖 and 41 二不同号胆拖 ("dan#tuo").
 */
public class ExpandedBetCalculator {

	/** Prize of each 和值 from 3 to 18. */
	private static final int[] SUM_PRIZES = new int[] {240, 80, 40, 25, 16, 12, 10, 9, 9, 10, 12, 16, 25, 40, 80, 240};

	/** Play code, play type, balls per bet, prize per bet, play name. */
	private static final String[][] PLAYS = new String[][] {
			{"00", "PT_HZ", "1", "0", "和值"},
			{"01", "PT_3T", "3", "240", "三同号单选"},
			{"02", "PT_3T", "3", "40", "三同号通选"},
			{"10", "PT_2T", "3", "80", "二同号单选"},
			{"11", "PT_2T", "2", "15", "二同号复选"},
			{"20", "PT_3BT", "3", "40", "三不同号"},
			{"21", "PT_3BT", "3", "10", "三连号通选"},
			{"30", "PT_2BT", "2", "8", "二不同号"},
			{"40", "DT_3BT", "3", "40", "三不同号胆拖"},
			{"41", "DT_2BT", "2", "8", "二不同号胆拖"}};

	/**
	 * Linear lookup in PLAYS. An unknown code returns "" instead of throwing, which callers turn
	 * into base 0 or a NumberFormatException.
	 */
	private static String field(String playCode, int column) {
		for (String[] play : PLAYS) {
			if (play[0].equals(playCode)) {
				return play[column];
			}
		}
		return "";
	}

	public static String parsePlayType(String numberCode) {
		return field(numberCode, 1);
	}

	/** 2 for the dantuo plays, 1 otherwise. */
	public static int parseNoteCount(String numberCode) {
		// Only codes 40 and 41 have DT_ types, so only they return 2.
		return field(numberCode, 1).startsWith("DT_") ? 2 : 1;
	}

	public static String parseDisplayText(String numberCode) {
		return field(numberCode, 4);
	}

	/**
	 * The sub type of a row: the two pass-all plays have their own, the others the play type in
	 * lower case. The label does not change with the multiple unitCount.
	 */
	public static String parseBetLabel(String numberCode, int unitCount) {
		if ("02".equals(numberCode)) {
			return "threesame_tong";
		} else if ("21".equals(numberCode)) {
			return "threelink";
		}
		// Other codes use the table type in lower case, e.g. "10" gives "pt_2t"; an unknown code
		// gives "".
		return field(numberCode, 1).toLowerCase();
	}

	public static int countBets(String betNumbers, int noteCount, String lotteryId, String playType, String numberCode) {
		// Only betNumbers and numberCode count here. Base and prize come from the table, and
		// noteCount, lotteryId and playType go unused.
		return calculateNoteCount(betNumbers, getBaseCount(numberCode), lotteryId, getPrizeInfo(numberCode), numberCode);
	}

	public static String getPrizeInfo(String playCode) {
		return field(playCode, 3);
	}

	public static int getBaseCount(String playCode) {
		String base = field(playCode, 2);
		return TextUtils.isEmpty(base) ? 0 : Integer.parseInt(base);
	}

	public static String getProfitInfo(String playCode) {
		return field(playCode, 4);
	}

	public static String getResultText(String playCode, int noteCount) {
		return field(playCode, 4) + " 共" + noteCount + "注";
	}

	public static int calculateNoteCount(String numbers, int baseCount, String lotteryId, String prizeInfo, String playCode) {
		if (TextUtils.isEmpty(numbers)) {
			return 0;
		}
		// The two pass-all plays are a single bet whatever numbers are shown.
		if ("02".equals(playCode) || "21".equals(playCode)) {
			return 1;
		} else if ("01".equals(playCode)) {
			// 三同号单选 counts one bet per triple between "^" signs, e.g. "1,1,1^2,2,2" gives 2.
			return numbers.split("\\^").length;
		} else if ("10".equals(playCode)) {
			// Without "*", the line is taken as one bet.
			if (!numbers.contains("*")) {
				return 1;
			}
			// A pair and a single of the same number would make a triple, so those pairings are
			// skipped, e.g. "1,2*1,3" gives 1-3, 2-1 and 2-3, 3 bets.
			String[] parts = numbers.split("\\*");
			int count = 0;
			for (int pair : BetCodeHelper.parseItems(parts[0])) {
				for (int single : BetCodeHelper.parseItems(parts[1])) {
					if (pair != single) {
						count++;
					}
				}
			}
			return count;
		} else if ("00".equals(playCode) || "11".equals(playCode)) {
			// 和值 and 二同号复选 count one bet per listed item.
			return BetCodeHelper.countItems(numbers);
		} else if (numbers.contains("#")) {
			String[] danTuo = numbers.split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			// Dantuo example: 三不同号胆拖 "1#2,3,4" has base 3 and dan 1, giving C(3, 2) = 3.
			return (int) BetCodeHelper.combination(tuo, baseCount - dan);
		}
		// Plain 三不同号 or 二不同号, e.g. 5 numbers on a base of 3 give C(5, 3) = 10.
		return (int) BetCodeHelper.combination(BetCodeHelper.countItems(numbers), baseCount);
	}

	/**
	 * Prize range of one multiple. 和值 wins the prize of the drawn sum among those chosen;
	 * 二不同号 can win on up to three pairs of one draw; the other plays win one bet at most.
	 */
	public static String calculateProfit(Context context, int noteCount, int baseCount, String prizeInfo, String numbers, String playCode) {
		long cost = noteCount * 2L;
		if ("00".equals(playCode)) {
			List<Integer> sums = BetCodeHelper.parseItems(numbers);
			// min starts at Long.MAX_VALUE and max at 0 so the first sum from 3 to 18 sets both;
			// sums outside that range are skipped.
			long min = Long.MAX_VALUE;
			long max = 0;
			for (int sum : sums) {
				if (sum >= 3 && sum <= 18) {
					min = Math.min(min, SUM_PRIZES[sum - 3]);
					max = Math.max(max, SUM_PRIZES[sum - 3]);
				}
			}
			// Example: sums 4 and 10 give prizes 80 and 9, so the range is 9 to 80. An empty
			// selection returns "" instead of a range.
			return sums.isEmpty() ? "" : BetCodeHelper.profitText(min, max, cost);
		}
		// The table prize must be numeric; an unknown code fails here.
		long prize = Long.parseLong(prizeInfo);
		if ("30".equals(playCode)) {
			int n = BetCodeHelper.countItems(numbers);
			// Three different dice hold three pairs, so n numbers win at most C(min(n, 3), 2)
			// bets, e.g. 4 numbers give C(3, 2) = 3.
			return BetCodeHelper.profitText(prize, prize * BetCodeHelper.combination(Math.min(n, 3), 2), cost);
		} else if ("41".equals(playCode)) {
			String[] danTuo = numbers.split("#");
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			// Every 二不同号胆拖 bet holds the dan, so at most two tuos can be drawn beside it and wins
			// are capped at 2.
			return BetCodeHelper.profitText(prize, prize * Math.min(tuo, 2), cost);
		}
		return BetCodeHelper.profitText(prize, prize, cost);
	}
}
