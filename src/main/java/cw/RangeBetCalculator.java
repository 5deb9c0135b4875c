/*
 * Turns a 快乐扑克 bet line into a bet count and a prize range for one multiple. Each play's data
 * comes from PokerBetCode.field on row 1 of the play code: column 0 is the play type, columns 3
 * and 4 the normal and pass-all prize, and column 5 the profit label. calculateNoteCount and
 * calculateProfit both split a dantuo line at "#" into dan and tuo counts. The play type then
 * decides whether bets are combinations (任选) or one per item. calculateProfit expects the string
 * from getPrizeInfo, which must parse as a long.
 */
package cw;

import android.content.Context;
import android.text.TextUtils;

import betcode.BetCodeHelper;
import pokercode.PokerBetCode;

/**
 * Bet count and prize range of 快乐扑克 (2009) lines for the chase screen. The prize of the shape
 * plays depends on the numbers: "00" (包选) pays the pass-all prize.
 */
public class RangeBetCalculator {

	/**
	 * Ranks drawn in one draw; plays that need more ranks than this take the first branch in
	 * calculateProfit.
	 */
	private static final int DRAWN = 3;

	/**
	 * Both "00" and "0" count as 包选, so either one selects the pass-all prize column and the 包选
	 * label.
	 */
	private static boolean isPassAll(String numbers) {
		return "00".equals(numbers) || "0".equals(numbers);
	}

	private static boolean isAnyPick(String playCode) {
		// The type prefixes PT_R (plain) and DT_R (dantuo) mark 任选; every other type is a shape
		// play.
		String type = PokerBetCode.field(playCode, 1, 0);
		return type.startsWith("PT_R") || type.startsWith("DT_R");
	}

	public static String getPrizeInfo(String playCode, String numbers) {
		// Column 4 holds the pass-all prize and column 3 the normal one; calculateProfit later
		// parses the chosen string with Long.parseLong.
		return PokerBetCode.field(playCode, 1, isPassAll(numbers) ? 4 : 3);
	}

	public static int getBaseCount(String playCode) {
		return PokerBetCode.getSelectCount(PokerBetCode.field(playCode, 1, 0));
	}

	public static String getProfitInfo(String playCode, String numbers) {
		return PokerBetCode.field(playCode, 1, 5) + (isPassAll(numbers) ? "包选" : "");
	}

	public static String getResultText(String playCode, int baseCount, String numbers) {
		return getProfitInfo(playCode, numbers) + "，每注奖金" + getPrizeInfo(playCode, numbers) + "元";
	}

	/** 任选: C(n, base), dantuo C(tuo, base-dan); shape plays: one bet per choice. */
	public static int calculateNoteCount(String numbers, int baseCount, String lotteryId, String prizeInfo, String playCode) {
		if (TextUtils.isEmpty(numbers)) {
			return 0;
		}
		// Each dantuo bet holds all d dans plus base-d of the t tuos, e.g. base 4 with "1,2#3,4,5"
		// gives C(3, 2) = 3.
		if (numbers.contains("#")) {
			String[] danTuo = numbers.split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			// A line ending in "#" has no second part after split, so tuo falls back to 0 rather
			// than indexing past the array.
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			return (int) BetCodeHelper.combination(tuo, baseCount - dan);
		}
		if (isAnyPick(playCode)) {
			// 任选 bets any base ranks out of the n chosen, e.g. 5 ranks on a base of 3 give C(5, 3)
			// = 10.
			return (int) BetCodeHelper.combination(BetCodeHelper.countItems(numbers), baseCount);
		}
		// Shape plays count one bet per chosen item.
		return BetCodeHelper.countItems(numbers);
	}

	/**
	 * Prize range of one multiple. 任选 of up to 3 ranks wins once per base-subset of the drawn
	 * ranks in the selection; 任选四 to 六 win when every drawn rank is selected. The shape plays win
	 * one bet at most.
	 */
	public static String calculateProfit(Context context, int noteCount, int baseCount, String prizeInfo, String numbers, String playCode) {
		// prizeInfo must be a plain integer string, as getPrizeInfo returns; anything else throws
		// NumberFormatException.
		long prize = Long.parseLong(prizeInfo);
		// Each bet costs 2, and the long literal keeps the product from overflowing int.
		long cost = noteCount * 2L;
		if (!isAnyPick(playCode)) {
			// Shape plays win one bet at most, so the range collapses to a single prize.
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
		// need is how many tuo ranks each bet adds to its dans.
		int need = baseCount - dan;
		long min;
		long max;
		// Example for a base of 4 with 6 plain ranks: need 4, min C(6-3, 1) = 3 and max C(5, 3) =
		// 10.
		if (baseCount > DRAWN) {
			// fewest winning bets on three different drawn ranks, as many of them tuo as a bet holds;
			// most on a triple of one rank (a dan rank when there is one)
			min = BetCodeHelper.combination(tuo - Math.min(DRAWN, need), need - Math.min(DRAWN, need));
			max = dan > 0 ? BetCodeHelper.combination(tuo, need) : BetCodeHelper.combination(tuo - 1, baseCount - 1);
		} else {
			// a 对子 or 豹子 of chosen ranks can leave one winning bet
			min = 1;
			// Example for a base of 2 with 5 plain ranks: need 2 and max C(min(5, 3), 2) = 3,
			// reached when three different chosen ranks are drawn.
			max = BetCodeHelper.combination(Math.min(tuo, DRAWN - dan), need);
		}
		// Both prizes are for one multiple; profitText gets the cost of all noteCount bets.
		return BetCodeHelper.profitText(prize * min, prize * max, cost);
	}
}
