/*
 * Encodes a 大乐透 dantuo selection from four ball groups into one line, using Play2001Helper's
 * lottery id and dantuo code.
 */
package betcode;

import com.briderel.component.pojo.BallGroup;

/**
 * 大乐透 (2001) dantuo bets: groups[0] front dan, groups[1] back dan, groups[2] front tuo,
 * groups[3] back tuo. Code "200120-<frontDan>#<frontTuo>|<backDan>#<backTuo>;"; with no back dan
 * the back part is the tuo list alone.
 */
public class Play2001DantuoHelper extends BetCodeHolder {

	public static String buildBetCode(BallGroup[] groups) {
		// With no back dan the back part has no "#", and Play2001Helper.countBets then counts it
		// as a plain pick of 2. Front dan {01,02}, front tuo {03,04,05,06} and back tuo {07,08}
		// give "200120-01,02#03,04,05,06|07,08;".
		String back = BetCodeHelper.selected(groups[1]) == 0 ? BetCodeHelper.joinTwoDigits(groups[3])
				: BetCodeHelper.joinTwoDigits(groups[1]) + "#" + BetCodeHelper.joinTwoDigits(groups[3]);
		return BetCodeHelper.line(Play2001Helper.LOTTERY_ID, Play2001Helper.DANTUO,
				BetCodeHelper.joinTwoDigits(groups[0]) + "#" + BetCodeHelper.joinTwoDigits(groups[2]) + "|" + back);
	}

	@Override
	public String toBetCode(BallGroup[] groups) {
		return buildBetCode(groups);
	}
}
