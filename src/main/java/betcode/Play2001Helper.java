/*
 * Encodes 大乐透 direct selections and reads codes back for the order rows. countBets splits the
 * numbers part into front and back areas, and countArea counts each one as a plain pick or as dan
 * and tuo, so direct and dantuo codes take the same path. The parse methods give the row's count
 * flag, display text and label from the play code.
 */
package betcode;

import android.text.TextUtils;

import com.briderel.component.pojo.BallGroup;

/**
 * 大乐透 (2001) direct bets: 5 front balls from 35 and 2 back balls from 12.
 * Code "2001<playCode>-<fronts>|<backs>;", play code "00" for one bet, "10" for a multiple bet and
 * "20" for dantuo (see Play2001DantuoHelper).
 */
public class Play2001Helper extends BetCodeHolder {

	public static final String LOTTERY_ID = "2001";
	static final String SINGLE = "00";
	static final String MULTIPLE = "10";
	static final String DANTUO = "20";

	public static String buildBetCode(BallGroup[] groups) {
		int fronts = BetCodeHelper.selected(groups[0]);
		int backs = BetCodeHelper.selected(groups[1]);
		// Only exactly 5 fronts and 2 backs make a single bet; more in either area gives "10".
		String playCode = (fronts == 5 && backs == 2) ? SINGLE : MULTIPLE;
		return BetCodeHelper.line(LOTTERY_ID, playCode,
				BetCodeHelper.joinTwoDigits(groups[0]) + "|" + BetCodeHelper.joinTwoDigits(groups[1]));
	}

	@Override
	public String toBetCode(BallGroup[] groups) {
		return buildBetCode(groups);
	}

	public static String parsePlayType(String numberCode) {
		return "";
	}

	/** 1 for direct codes, 2 for dantuo codes. */
	public static int parseNoteCount(String numberCode) {
		// The 2 marks dantuo for the rows; countBets itself detects dantuo by the "#" in each
		// area.
		return DANTUO.equals(numberCode) ? 2 : 1;
	}

	public static String parseDisplayText(String numberCode) {
		return "大乐透";
	}

	public static String parseBetLabel(String numberCode) {
		return DANTUO.equals(numberCode) ? "dantuo" : "zhixuan";
	}

	/**
	 * Bets in a numbers part. Direct "f|b" gives C(f,5)*C(b,2); dantuo "fd#ft|bd#bt" (or
	 * "fd#ft|b" without back dan) gives C(ft,5-fd)*C(bt,2-bd).
	 */
	public static int countBets(int noteCount, String betNumbers) {
		if (TextUtils.isEmpty(betNumbers) || !betNumbers.contains("|")) {
			return 0;
		}
		String[] parts = betNumbers.split("\\|");
		// The two area counts multiply. "01,02,03,04,05,06|01,02,03" gives C(6,5)*C(3,2)=18, and
		// "01,02#03,04,05,06|07#08,09,10" gives C(4,3)*C(3,1)=12.
		return (int) (countArea(parts[0], 5) * countArea(parts[1], 2));
	}

	private static long countArea(String area, int need) {
		if (area.contains("#")) {
			String[] danTuo = area.split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			// need - dan is the number of tuo picks still to choose; more dan than need gives a
			// negative k, and so 0.
			return BetCodeHelper.combination(tuo, need - dan);
		}
		return BetCodeHelper.combination(BetCodeHelper.countItems(area), need);
	}
}
