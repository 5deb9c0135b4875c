/*
 * Encodes a 双色球 dantuo selection from three ball groups into one line, using Play1001Helper's
 * lottery id and dantuo code.
 */
package betcode;

import com.briderel.component.pojo.BallGroup;

/**
 * 双色球 (1001) dantuo bets: groups[0] the red dan balls (1 to 5), groups[1] the red tuo balls,
 * groups[2] the blues. Code "100120-<dan>#<tuo>|<blues>;".
 */
public class DantuoCodeBuilder extends BetCodeHolder {

	/** The multiplier is not part of the code. */
	public static String buildCode(BallGroup[] groups, int multiple) {
		// Dan {01,02}, tuo {03,04,05,06,07} and blue {08} give "100120-01,02#03,04,05,06,07|08;".
		return BetCodeHelper.line(Play1001Helper.LOTTERY_ID, Play1001Helper.DANTUO,
				BetCodeHelper.joinTwoDigits(groups[0]) + "#" + BetCodeHelper.joinTwoDigits(groups[1])
						+ "|" + BetCodeHelper.joinTwoDigits(groups[2]));
	}

	@Override
	public String toBetCode(BallGroup[] groups) {
		return buildCode(groups, 1);
	}
}
