package betcode;

import com.briderel.component.pojo.BallGroup;

/**
 * Digit bet codes of 七乐彩 (1003) and 七星彩 (2004): 七乐彩 picks 7 to 15 balls of 30 in one group
 * ("1003<playCode>-01,02,...;"), 七星彩 picks one list per position ("2004<playCode>-1|2,3|...;").
 */
public class BindableClassesDatabase {

	public static String buildCode(BallGroup[] ballGroups, String playMethod, String lotteryId) {
		boolean twoDigits = ballGroups.length == 1;
		return BetCodeHelper.line(lotteryId, BetCodeBuilder.playCode(playMethod),
				BetCodeBuilder.numbers(ballGroups, twoDigits));
	}
}
