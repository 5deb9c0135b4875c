/*
 * Derives 11选5 bet counts and prize ranges from play codes and bet numbers. Play data comes from
 * NumberBetCode.field on row 1: column 0 is the type, column 3 the prize per bet, column 4 the
 * display name. getPrizeInfo builds the "prize:kind" string that calculateProfit later splits, so
 * the two must agree on the ":" separator. calculateNoteCount picks dantuo, positional or plain
 * counting from the characters in the numbers, and it checks "#" before "|".
 */
package dantuo;

import android.content.Context;
import android.text.TextUtils;

import betcode.BetCodeHelper;
import numbercode.NumberBetCode;

/**
 * Reads 11选5 bet lines (plain and dantuo) for resubmitting and for the chase screen: play type,
 * bet count and the prize range of a line. Prize info is "<prize per bet>:<kind>", kind R for the
 * 任选 plays, F for the 前 plays where one bet at most wins.
 */
public class DantuoBetCalculator {

	/**
	 * Numbers drawn in one draw; the 任选 logic in calculateProfit switches branches at plays of
	 * this many balls.
	 */
	private static final int DRAWN = 5;
	/**
	 * Size of the number pool, used to work out the fewest selected numbers that must be drawn.
	 */
	private static final int ALL = 11;

	public static String parsePlayType(String numberCode) {
		return NumberBetCode.field(numberCode, 1, 0);
	}

	/** 2 for a dantuo play, 1 otherwise. */
	public static int parseNoteCount(String numberCode) {
		// Only the play-type prefix decides this. The 2 or 1 is a play flag, not a bet count, and
		// parseBetLabel depends on it.
		return parsePlayType(numberCode).startsWith("DT_") ? 2 : 1;
	}

	public static String parseDisplayText(String numberCode) {
		return NumberBetCode.field(numberCode, 1, 4);
	}

	public static String parseBetLabel(String numberCode) {
		return parseNoteCount(numberCode) == 2 ? "dantuo" : "putong";
	}

	public static int countBets(String betNumbers, int noteCount, String lotteryId, String playType) {
		// noteCount and lotteryId play no part in counting. The base is derived from playType, and
		// an empty prize info is passed because calculateNoteCount never reads it.
		return calculateNoteCount(betNumbers, NumberBetCode.getSelectCount(playType), lotteryId, "");
	}

	public static String getPrizeInfo(String playCode) {
		String type = NumberBetCode.field(playCode, 1, 0);
		// PT_R and DT_R prefixes mark the 任选 plays as R; every other type is marked F.
		boolean anyPick = type.startsWith("PT_R") || type.startsWith("DT_R");
		return NumberBetCode.field(playCode, 1, 3) + ":" + (anyPick ? "R" : "F");
	}

	public static int getBaseCount(String playCode) {
		return NumberBetCode.getSelectCount(NumberBetCode.field(playCode, 1, 0));
	}

	public static String getProfitInfo(String playCode) {
		return NumberBetCode.field(playCode, 1, 4);
	}

	public static String getResultText(String playCode) {
		return NumberBetCode.field(playCode, 1, 4) + "，每注奖金" + NumberBetCode.field(playCode, 1, 3) + "元";
	}

	/**
	 * "d#t" gives C(t, base-d); positions "a|b|c" the ordered picks of different numbers; a list
	 * C(n, base).
	 */
	public static int calculateNoteCount(String numbers, int baseCount, String lotteryId, String prizeInfo) {
		if (TextUtils.isEmpty(numbers)) {
			return 0;
		}
		// Dantuo example: base 5 with "1,2#3,4,5,6" gives C(4, 3) = 4.
		if (numbers.contains("#")) {
			String[] danTuo = numbers.split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			return (int) BetCodeHelper.combination(tuo, baseCount - dan);
		}
		// Positional lines count ordered picks in which no number repeats across positions.
		if (numbers.contains("|")) {
			// A fresh list is created here, and countOrdered adds to it and removes from it as it
			// recurses.
			return countOrdered(numbers.split("\\|"), 0, new java.util.ArrayList<Integer>());
		}
		// Plain list example: 7 numbers on a base of 5 give C(7, 5) = 21.
		return (int) BetCodeHelper.combination(BetCodeHelper.countItems(numbers), baseCount);
	}

	private static int countOrdered(String[] parts, int at, java.util.List<Integer> taken) {
		// Every position holds a number, so this path is one complete bet.
		if (at == parts.length) {
			return 1;
		}
		int count = 0;
		for (int n : BetCodeHelper.parseItems(parts[at])) {
			// A number already used in an earlier position is skipped, e.g. "1,2|1,2" counts only
			// 1-2 and 2-1, giving 2 bets.
			if (!taken.contains(n)) {
				taken.add(n);
				count += countOrdered(parts, at + 1, taken);
				// Removing the last entry undoes this pick, so the shared list is back to its
				// earlier state before the next candidate is tried.
				taken.remove(taken.size() - 1);
			}
		}
		return count;
	}

	/**
	 * Prize range of one multiple and profit after the cost of noteCount bets. 任选 plays of up to 5
	 * balls win once per k-subset of the drawn numbers in the selection; plays of more than 5 balls
	 * win only when all 5 drawn numbers are in it, on C(n-5, k-5) bets.
	 */
	public static String calculateProfit(Context context, int noteCount, int baseCount, String prizeInfo, String numbers) {
		String[] info = prizeInfo.split(":");
		// The first part must parse as a long; an empty or malformed prize info throws here.
		long prize = Long.parseLong(info[0]);
		long cost = noteCount * 2L;
		// A missing kind, or F, means a 前 play, which wins at most one bet.
		if (info.length < 2 || !"R".equals(info[1])) {
			return BetCodeHelper.profitText(prize, prize, cost);
		}
		int dan = 0;
		int tuo;
		if (numbers.contains("#")) {
			String[] danTuo = numbers.split("#");
			dan = BetCodeHelper.countItems(danTuo[0]);
			tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
		} else {
			tuo = BetCodeHelper.countItems(numbers);
		}
		// need is how many tuos each bet adds to its dans.
		int need = baseCount - dan;
		long min;
		long max;
		// Example for a base of 6 with 7 plain numbers: undrawnDans 0, so min = max = C(7-5, 1) =
		// 2 winning bets when all five drawn numbers are selected.
		if (baseCount >= DRAWN) {
			// fewest when dans fill the places beyond the 5 drawn numbers undrawn
			int undrawnDans = Math.min(dan, baseCount - DRAWN);
			min = BetCodeHelper.combination(tuo - (DRAWN - dan) - undrawnDans, baseCount - DRAWN - undrawnDans);
			max = BetCodeHelper.combination(tuo - (DRAWN - dan), baseCount - DRAWN);
		} else {
			// Only 6 numbers go undrawn, so at least tuo-6 selected numbers are drawn. E.g. a base
			// of 3 with 9 numbers: leastHit max(3, 3) = 3, min C(3, 3) = 1, max C(5, 3) = 10.
			int leastHit = Math.max(need, tuo - (ALL - DRAWN));
			min = BetCodeHelper.combination(leastHit, need);
			max = BetCodeHelper.combination(Math.min(tuo, DRAWN - dan), need);
		}
		return BetCodeHelper.profitText(prize * min, prize * max, cost);
	}
}
