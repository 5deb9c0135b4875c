/*
 * Encodes 快乐十分 plain selections and derives the numbers the chase screen shows from a code's play
 * code and numbers part. Every lookup goes through field over the PLAYS table. format finds the
 * play code by method name (column 0), while the prize, base count and name readers look up by
 * play code (column 1). calculateNoteCount counts bets from the numbers text alone, and
 * calculateProfit turns the prize info, bet count and numbers into prize and profit ranges through
 * profitText.
 */
package betcode;

import android.content.Context;
import android.text.TextUtils;

import com.briderel.component.pojo.BallGroup;

/**
 * 快乐十分 (1804, 1805, 1806, 1807): 8 numbers drawn from 01-20. Codes
 * "<lotteryId><playCode>-<numbers>;", numbers two digits joined with ","; 选二连直 joins its two
 * positions with "-", 选三前直 its three positions with "|". Dantuo codes are made by
 * DanTuoBetCodeFormatter.
 *
 * The chase screen reads the prize info as "<prize per bet>:<kind>", kind R for the any-pick plays
 * (several bets can win at once), F for the plays where one bet at most wins.
 */
public class BonusBetCalculator {

	/** Play method name, play code, balls per bet, prize per bet, kind, play name. */
	static final String[][] PLAYS = new String[][] {
			{"S1", "41", "1", "24", "F", "选一数投"},
			{"H1", "42", "1", "8", "F", "选一红投"},
			{"R2", "22", "2", "8", "R", "任选二"},
			{"R3", "23", "3", "24", "R", "任选三"},
			{"R4", "24", "4", "80", "R", "任选四"},
			{"R5", "25", "5", "320", "R", "任选五"},
			{"Q2Z", "46", "2", "62", "F", "选二连直"},
			{"Q2ZU", "47", "2", "31", "F", "选二连组"},
			{"Q3Z", "48", "3", "8000", "F", "选三前直"},
			{"Q3ZU", "49", "3", "1300", "F", "选三前组"},
			{"DT_R2", "32", "2", "8", "R", "任选二胆拖"},
			{"DT_R3", "33", "3", "24", "R", "任选三胆拖"},
			{"DT_R4", "34", "4", "80", "R", "任选四胆拖"},
			{"DT_R5", "35", "5", "320", "R", "任选五胆拖"},
			{"DT_Q2ZU", "37", "2", "31", "F", "选二连组胆拖"},
			{"DT_Q3ZU", "39", "3", "1300", "F", "选三前组胆拖"}};

	/**
	 * Numbers drawn per game and the size of the 01-20 pool; ALL - DRAWN = 12 numbers stay
	 * undrawn.
	 */
	private static final int DRAWN = 8;
	private static final int ALL = 20;

	/** Code of a plain (not dantuo) selection. */
	public static String format(BallGroup[] ballGroups, String playMethod, String lotteryId) {
		String numbers;
		// 选二连直 with two groups joins them with "-", so {01,02} and {03} give "01,02-03"; other
		// plays with several groups join them with "|".
		if (ballGroups.length == 2 && "Q2Z".equals(playMethod)) {
			numbers = BetCodeHelper.joinTwoDigits(ballGroups[0]) + "-" + BetCodeHelper.joinTwoDigits(ballGroups[1]);
		} else if (ballGroups.length > 1) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ballGroups.length; i++) {
				sb.append(i > 0 ? "|" : "").append(BetCodeHelper.joinTwoDigits(ballGroups[i]));
			}
			numbers = sb.toString();
		} else {
			numbers = BetCodeHelper.joinTwoDigits(ballGroups[0]);
		}
		// An unknown method has no row, so its play code is "" and the lotteryId stands directly
		// before "-".
		return BetCodeHelper.line(lotteryId, field(playMethod, 0, 1), numbers);
	}

	/** One field of the play row whose column at equals key; "" when none. */
	static String field(String key, int at, int column) {
		for (String[] play : PLAYS) {
			if (play[at].equals(key)) {
				return play[column];
			}
		}
		return "";
	}

	public static String getPrizeInfo(String playCode) {
		// Play code "23" gives "24:R"; an unknown code gives ":".
		return field(playCode, 1, 3) + ":" + field(playCode, 1, 4);
	}

	public static int getBaseCount(String playCode) {
		String base = field(playCode, 1, 2);
		// An unknown play code gives 0 rather than parsing "".
		return TextUtils.isEmpty(base) ? 0 : Integer.parseInt(base);
	}

	/** The play name. */
	public static String getProfitInfo(String playCode) {
		return field(playCode, 1, 5);
	}

	public static String getResultText(String playCode) {
		// Play code "23" gives "任选三，每注奖金24元".
		return field(playCode, 1, 5) + "，每注奖金" + field(playCode, 1, 3) + "元";
	}

	/**
	 * Bets of a numbers part: "d#t" gives C(t, base-d); "a-b" the ordered pairs of different
	 * numbers; "a|b|c" the ordered triples of different numbers; a list gives C(n, base).
	 */
	public static int calculateNoteCount(String numbers, int baseCount, String lotteryId, String prizeInfo) {
		if (TextUtils.isEmpty(numbers)) {
			return 0;
		}
		// Dantuo is checked first: "01#02,03,04" with base 3 has dan 1 and tuo 3, and gives
		// C(3,2)=3.
		if (numbers.contains("#")) {
			String[] danTuo = numbers.split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			return (int) BetCodeHelper.combination(tuo, baseCount - dan);
		}
		// "01,02-02,03" counts the ordered pairs of different numbers, (01,02), (01,03) and
		// (02,03), so 3; the repeated 02 pair is skipped.
		if (numbers.contains("-") || numbers.contains("|")) {
			String[] parts = numbers.split("[-|]");
			return countOrdered(parts, 0, new java.util.ArrayList<Integer>());
		}
		// A plain list of 4 numbers with base 2 gives C(4,2)=6.
		return (int) BetCodeHelper.combination(BetCodeHelper.countItems(numbers), baseCount);
	}

	/**
	 * Walks the positions depth-first. taken holds the numbers already used on this path, and
	 * removing the last one after each call restores it for the next choice at the same position.
	 */
	private static int countOrdered(String[] parts, int at, java.util.List<Integer> taken) {
		if (at == parts.length) {
			return 1;
		}
		int count = 0;
		for (int n : BetCodeHelper.parseItems(parts[at])) {
			if (!taken.contains(n)) {
				taken.add(n);
				count += countOrdered(parts, at + 1, taken);
				taken.remove(taken.size() - 1);
			}
		}
		return count;
	}

	/**
	 * Prize range of one multiple and the profit after the cost of noteCount bets. For the any-pick
	 * plays the fewest winning bets come from the fewest selected numbers that can be among the 8
	 * drawn, the most from the most of them.
	 */
	public static String calculateProfit(Context context, int noteCount, int baseCount, String prizeInfo, String numbers) {
		String[] info = prizeInfo.split(":");
		long prize = Long.parseLong(info[0]);
		// Each bet costs 2, so the cost grows with noteCount.
		long cost = noteCount * 2L;
		// Prize info without a kind, or with kind F, gives a single prize, so min and max are
		// equal.
		if (info.length < 2 || !"R".equals(info[1])) {
			return BetCodeHelper.profitText(prize, prize, cost);
		}
		long min;
		long max;
		if (numbers.contains("#")) {
			String[] danTuo = numbers.split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			int need = baseCount - dan;
			// At least tuo - 12 of the tuo numbers must be drawn, because only 12 numbers are not.
			// At least need are taken, so the lowest case still has one winning bet. The highest
			// case caps the hits at the 8 - dan draws left for tuo.
			int leastHit = Math.max(need, tuo - (ALL - DRAWN));
			min = BetCodeHelper.combination(leastHit, need);
			max = BetCodeHelper.combination(Math.min(tuo, DRAWN - dan), need);
		} else {
			int n = BetCodeHelper.countItems(numbers);
			// With 10 numbers and base 3, leastHit is max(3, -2)=3, so min is C(3,3)=1 and max is
			// C(8,3)=56. With prize 24 and 120 bets that gives "24,1344;-216,1104".
			int leastHit = Math.max(baseCount, n - (ALL - DRAWN));
			min = BetCodeHelper.combination(leastHit, baseCount);
			max = BetCodeHelper.combination(Math.min(n, DRAWN), baseCount);
		}
		return BetCodeHelper.profitText(prize * min, prize * max, cost);
	}
}
