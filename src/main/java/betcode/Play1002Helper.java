/*
 * Encodes 福彩3D selections through BetCodeBuilder and reads codes back for the order rows. The row
 * methods turn a play code into its method name with BetCodeBuilder.playMethod. countBets uses
 * that name to choose how the numbers part is counted, and sumCount enumerates all 1000 draws for
 * the 和值 plays.
 */
package betcode;

import android.text.TextUtils;

import com.briderel.component.pojo.BallGroup;

import java.util.List;

/**
 * 福彩3D (1002) codes: "1002<playCode>-<numbers>;" with the play codes of BetCodeBuilder.
 * 直选 gives one list per position ("1,2|3|4"), 组三/组六 one list ("1,2,3"), 和值 the sums.
 */
public class Play1002Helper {

	public static String formatBetCode(BallGroup[] groups, String playMethod, String lotteryId) {
		return BetCodeBuilder.build(groups, playMethod, lotteryId);
	}

	/** The play method name the 3D screen gives its rows as bonus type. */
	public static String parsePlayType(String numberCode) {
		// A known code gives its method name, so "02" gives "zusan"; an unknown code is returned
		// unchanged.
		return BetCodeBuilder.playMethod(numberCode);
	}

	public static int parseNoteCount(String numberCode) {
		return 1;
	}

	public static String parseDisplayText(String numberCode) {
		String method = BetCodeBuilder.playMethod(numberCode);
		if ("zusan".equals(method)) {
			return "组三";
		} else if ("zuliu".equals(method)) {
			return "组六";
		} else if ("hezhi".equals(method)) {
			return "直选和值";
		} else if ("zusanhezhi".equals(method)) {
			return "组三和值";
		} else if ("zuliuhezhi".equals(method)) {
			return "组六和值";
		}
		// Any code not matched above, including the 直选 code and unknown codes, shows as 直选.
		return "直选";
	}

	public static String parseBetLabel(String numberCode) {
		return BetCodeBuilder.playMethod(numberCode);
	}

	/**
	 * Bets of a numbers part. 直选: product of the position counts; 组三 n numbers: n*(n-1);
	 * 组六: C(n,3); 和值 plays: the number of three-digit draws whose digits add up to each sum.
	 */
	public static int countBets(String betNumbers, String lotteryId, String playType, String numberCode) {
		if (TextUtils.isEmpty(betNumbers)) {
			return 0;
		}
		String method = BetCodeBuilder.playMethod(numberCode);
		// Any "|" means one list per position, counted as a product: "1,2|3|4" gives 2*1*1=2.
		if (betNumbers.contains("|")) {
			int count = 1;
			for (String part : betNumbers.split("\\|")) {
				count *= BetCodeHelper.countItems(part);
			}
			return count;
		}
		int n = BetCodeHelper.countItems(betNumbers);
		if ("zusan".equals(method)) {
			// 组三 takes an ordered choice of pair digit and single digit from the n numbers, so 3
			// numbers give 6.
			return n * (n - 1);
		} else if ("zuliu".equals(method)) {
			// 组六 with 4 numbers gives C(4,3)=4.
			return (int) BetCodeHelper.combination(n, 3);
		} else if ("hezhi".equals(method) || "zusanhezhi".equals(method) || "zuliuhezhi".equals(method)) {
			List<Integer> sums = BetCodeHelper.parseItems(betNumbers);
			int count = 0;
			for (int sum : sums) {
				// Each sum adds its own count: sum 1 gives 3 direct draws (001, 010, 100) but only
				// 1 for 组三.
				count += sumCount(sum, method);
			}
			return count;
		}
		// Any other method counts one bet per listed item.
		return n;
	}

	/** Draws 000-999 whose digit sum is sum: all of them, only pairs (组三) or only all-different (组六). */
	static int sumCount(int sum, String method) {
		int count = 0;
		for (int i = 0; i <= 9; i++) {
			for (int j = 0; j <= 9; j++) {
				for (int k = 0; k <= 9; k++) {
					if (i + j + k != sum) {
						continue;
					}
					// pair means exactly two of the three digits are equal, so 000 is neither pair
					// nor allDiff.
					boolean pair = (i == j && j != k) || (i == k && j != k) || (j == k && i != j);
					boolean allDiff = i != j && j != k && i != k;
					if ("zusanhezhi".equals(method)) {
						// one group of three digits with a pair counts once
						if (pair && i <= j && j <= k) {
							count++;
						}
					} else if ("zuliuhezhi".equals(method)) {
						// The strict order keeps one of the six orders, so sum 3 counts only 012.
						if (allDiff && i < j && j < k) {
							count++;
						}
					} else {
						count++;
					}
				}
			}
		}
		return count;
	}
}
