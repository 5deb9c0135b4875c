/*
 * Builds and reads the pieces every bet line shares. line assembles
 * "<lotteryId><playCode>-<numbers>;", and the join methods turn a ball group's selection into
 * number text. countItems, parseItems and combination read that text back so the per-lottery
 * helpers can count bets. The dice part maps a play type to its two-digit code and reformats a
 * space-separated random selection, and profitText packs prize and profit ranges in the form the
 * chase screen reads.
 */
package betcode;

import android.text.TextUtils;

import com.briderel.component.pojo.BallGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared pieces of the bet-code format and the dice (K3) random codes.
 *
 * A bet line reads "<lotteryId><playCode>-<numbers>;": numbers of one group are joined with ",",
 * groups with "|", dan and tuo with "#". Lines of one order are joined with "!".
 */
public class BetCodeHelper {

	public static final String LINE_END = ";";

	/** Dice play types and their two-digit play codes. */
	private static final String[][] DICE_CODES = new String[][] {
			{"PT_HZ", "00"}, {"PT_3T", "01"}, {"PT_3TT", "02"}, {"PT_2T", "10"}, {"PT_2TF", "11"},
			{"PT_3BT", "20"}, {"PT_3LH", "21"}, {"PT_2BT", "30"}, {"DT_3BT", "40"}, {"DT_2BT", "41"}};

	/**
	 * Code for one random dice line. uiSel holds the numbers split by spaces, e.g. "01 03 05";
	 * a dantuo play type still makes a plain line of the same size, so DT_3BT gives a PT_3BT code.
	 */
	public static String buildBetCode(String uiSel, String betType, String lotNo) {
		// Dantuo dice types are mapped to their plain types, so "01 03 05" with "DT_3BT" gives
		// lotNo followed by "20-1,3,5;".
		String type = betType;
		if ("DT_3BT".equals(betType)) {
			type = "PT_3BT";
		} else if ("DT_2BT".equals(betType)) {
			type = "PT_2BT";
		}
		// An unknown type gets the code "", so the line has only lotNo before the "-".
		return line(lotNo, diceCode(type), joinPlain(uiSel));
	}

	/** The play code of a dice play type, "" when unknown. */
	public static String diceCode(String betType) {
		for (String[] pair : DICE_CODES) {
			if (pair[0].equals(betType)) {
				return pair[1];
			}
		}
		return "";
	}

	/** Makes one bet line: lotteryId, play code, "-", numbers and the line end. */
	public static String line(String lotteryId, String playCode, String numbers) {
		return lotteryId + playCode + "-" + numbers + LINE_END;
	}

	/** "01 03 05" (any run of spaces) becomes "1,3,5": numbers lose their leading zero. */
	public static String joinPlain(String uiSel) {
		StringBuilder sb = new StringBuilder();
		// Trimming first keeps a leading space from making an empty first item, and the length
		// check still skips the single empty item of "", so "" gives "".
		for (String s : uiSel.trim().split("\\s+")) {
			if (s.length() == 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			try {
				// parseInt drops the leading zero ("05" becomes 5), and an item that is not a
				// number is copied unchanged.
				sb.append(Integer.parseInt(s));
			} catch (NumberFormatException e) {
				sb.append(s);
			}
		}
		return sb.toString();
	}

	/** Selected numbers of one group, each two digits, joined with ",". */
	public static String joinTwoDigits(BallGroup group) {
		return join(group.ballTable.getSelectedNumbers(), true);
	}

	/** Labels of the selected balls of one group (the digits as the balls show them), joined with ",". */
	public static String joinDigits(BallGroup group) {
		StringBuilder sb = new StringBuilder();
		for (String text : group.ballTable.getSelectedTexts()) {
			// Labels are trimmed, so padding in the ball text does not reach the code.
			sb.append(sb.length() > 0 ? "," : "").append(text.trim());
		}
		return sb.toString();
	}

	/**
	 * Joins numbers with ","; with twoDigits a number below 10 gets a leading "0", so {3, 12}
	 * gives "03,12", and without it gives "3,12".
	 */
	public static String join(int[] numbers, boolean twoDigits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < numbers.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(twoDigits && numbers[i] < 10 ? "0" + numbers[i] : "" + numbers[i]);
		}
		return sb.toString();
	}

	/** Number of selected balls in one group. */
	public static int selected(BallGroup group) {
		return group.ballTable.getSelectedNumbers().length;
	}

	/** Count of items in a ","-separated list; an empty list counts 0. */
	public static int countItems(String list) {
		// TextUtils.isEmpty covers both null and "", so both count 0.
		if (TextUtils.isEmpty(list)) {
			return 0;
		}
		int n = 0;
		// Blank items are not counted, so "01,,02" counts 2.
		for (String s : list.split(",")) {
			if (s.trim().length() > 0) {
				n++;
			}
		}
		return n;
	}

	/** The integers of a ","-separated list; items that are not numbers are left out. */
	public static List<Integer> parseItems(String list) {
		List<Integer> values = new ArrayList<Integer>();
		if (TextUtils.isEmpty(list)) {
			return values;
		}
		for (String s : list.split(",")) {
			// Items are trimmed before parsing, so " 5" gives 5, while "a" is dropped.
			try {
				values.add(Integer.parseInt(s.trim()));
			} catch (NumberFormatException e) {
				// not a number: skipped
			}
		}
		return values;
	}

	/** C(n, k): 0 when k is below 0 or above n. */
	public static long combination(int n, int k) {
		if (k < 0 || n < 0 || k > n) {
			return 0;
		}
		long result = 1;
		// After step i the result equals C(n-k+i, i), so each division is exact. For C(5,2), step
		// 1 gives 4 and step 2 gives 4*5/2=10.
		for (int i = 1; i <= k; i++) {
			result = result * (n - k + i) / i;
		}
		return result;
	}

	/**
	 * The prize and profit text the chase screen reads: "minPrize,maxPrize;minProfit,maxProfit",
	 * or one value each when the two are equal. cost is the money of one multiple.
	 */
	public static String profitText(long minPrize, long maxPrize, long cost) {
		// When both ends are equal only one value is kept: 24, 24 and cost 2 give "24;22", while
		// 24, 80 and cost 10 give "24,80;14,70".
		if (minPrize == maxPrize) {
			return minPrize + ";" + (minPrize - cost);
		}
		return minPrize + "," + maxPrize + ";" + (minPrize - cost) + "," + (maxPrize - cost);
	}
}
