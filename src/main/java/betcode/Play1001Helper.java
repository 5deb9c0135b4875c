/*
 * Encodes 双色球 direct selections and reads codes back for the order rows. buildCode picks the play
 * code from the selection sizes. The parse methods map a play code to the row's count flag,
 * display text and label. countBets works out the bet count from the numbers part, using the flag
 * from parseNoteCount to tell dantuo from direct.
 */
package betcode;

import android.text.TextUtils;

import com.briderel.component.pojo.BallGroup;

/**
 * 双色球 (1001) direct bets: 6 to 16 red balls from 33 and 1 to 16 blue balls from 16.
 * Code "1001<playCode>-<reds>|<blues>;", play code "00" for one bet, "10" for a multiple bet and
 * "20" for dantuo (see DantuoCodeBuilder).
 */
public class Play1001Helper extends BetCodeHolder {

	public static final String LOTTERY_ID = "1001";
	static final String SINGLE = "00";
	static final String MULTIPLE = "10";
	static final String DANTUO = "20";

	/**
	 * Code of the direct tab: groups[0] the reds, groups[1] the blues. The multiplier is not part
	 * of the code.
	 */
	public static String buildCode(BallGroup[] groups, int multiple) {
		int reds = BetCodeHelper.selected(groups[0]);
		int blues = BetCodeHelper.selected(groups[1]);
		// Only exactly 6 reds and 1 blue make a single bet; 7 reds and 1 blue get "10".
		String playCode = (reds == 6 && blues == 1) ? SINGLE : MULTIPLE;
		return BetCodeHelper.line(LOTTERY_ID, playCode,
				BetCodeHelper.joinTwoDigits(groups[0]) + "|" + BetCodeHelper.joinTwoDigits(groups[1]));
	}

	@Override
	public String toBetCode(BallGroup[] groups) {
		return buildCode(groups, 1);
	}

	/** The bonus type the 双色球 screen gives its rows. */
	public static String parsePlayType(String numberCode) {
		return "";
	}

	/** 1 for direct codes, 2 for dantuo codes. */
	public static int parseNoteCount(String numberCode) {
		// The 2 is the dantuo flag that countBets checks, not a number of bets.
		return DANTUO.equals(numberCode) ? 2 : 1;
	}

	public static String parseDisplayText(String numberCode) {
		return "双色球";
	}

	public static String parseBetLabel(String numberCode) {
		return DANTUO.equals(numberCode) ? "dantuo" : "zhixuan";
	}

	/**
	 * Bets in a numbers part: "reds|blues" gives C(reds,6)*blues, "dan#tuo|blues" gives
	 * C(tuo,6-dan)*blues.
	 */
	public static int countBets(int noteCount, String betNumbers) {
		// Without "|" there is no blue part, so the count is 0.
		if (TextUtils.isEmpty(betNumbers) || !betNumbers.contains("|")) {
			return 0;
		}
		String[] parts = betNumbers.split("\\|");
		int blues = BetCodeHelper.countItems(parts[1]);
		// Either the flag or a "#" in the red part selects dantuo: "01,02#03,04,05,06,07|08,09"
		// has dan 2 and tuo 5, and gives C(5,4)*2=10.
		if (noteCount == 2 || parts[0].contains("#")) {
			String[] danTuo = parts[0].split("#");
			int dan = BetCodeHelper.countItems(danTuo[0]);
			int tuo = danTuo.length > 1 ? BetCodeHelper.countItems(danTuo[1]) : 0;
			return (int) (BetCodeHelper.combination(tuo, 6 - dan) * blues);
		}
		// Direct: 7 reds with 1 blue give C(7,6)*1=7.
		return (int) (BetCodeHelper.combination(BetCodeHelper.countItems(parts[0]), 6) * blues);
	}
}
