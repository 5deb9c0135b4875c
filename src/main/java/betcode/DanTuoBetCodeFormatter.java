/*
 * Encodes a 快乐十分 dantuo selection as one line, taking the play code from BonusBetCalculator's
 * table under the "DT_" name.
 */
package betcode;

import com.briderel.component.pojo.BallGroup;

/**
 * 快乐十分 dantuo codes: groups[0] the dan numbers, groups[1] the tuo numbers,
 * "<lotteryId><playCode>-<dan>#<tuo>;" with the play codes of BonusBetCalculator.
 */
public class DanTuoBetCodeFormatter {

	public static String format(BallGroup[] ballGroups, String playMethod, String lotteryId) {
		// Both "R3" and "DT_R3" resolve to "DT_R3", play code "33", so lottery "1804" with dan
		// {01} and tuo {02,03} gives "180433-01#02,03;".
		String name = playMethod.startsWith("DT_") ? playMethod : "DT_" + playMethod;
		return BetCodeHelper.line(lotteryId, BonusBetCalculator.field(name, 0, 1),
				BetCodeHelper.joinTwoDigits(ballGroups[0]) + "#" + BetCodeHelper.joinTwoDigits(ballGroups[1]));
	}
}
