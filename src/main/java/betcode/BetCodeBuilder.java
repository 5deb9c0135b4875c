/*
 * Turns the selected balls of a digit lottery into one bet line. build takes the ball labels of
 * each group, joins them with "," within a group and "|" between groups, looks up the play code
 * and hands all three to BetCodeHelper.line. playCode and playMethod read the same table in
 * opposite directions, so a code made here maps back to the method name the screens use.
 */
package betcode;

import com.briderel.component.pojo.BallGroup;

/**
 * Codes of the digit lotteries (排列三 2002, 排列五 2003, 福彩3D 1002, 七星彩 2004, 七乐彩 1003).
 * A play with one ball group per position joins the positions with "|" ("1,2|3|4"); a play with
 * one group joins its numbers with "," ("1,2,3"). The play code comes from the play method name.
 */
public class BetCodeBuilder {

	/** Play method names of the digit screens and their play codes. */
	private static final String[][] PLAY_CODES = new String[][] {
			{"zhixuan", "01"}, {"zusan", "02"}, {"zuliu", "03"}, {"hezhi", "04"},
			{"zusanhezhi", "05"}, {"zuliuhezhi", "06"}, {"zusandanshi", "07"}, {"kuadu", "08"}};

	/** Code of the current selection of 排列三. */
	public static String buildCode(BallGroup[] groups, String playMethod, String lotteryId) {
		// Gives exactly what build gives for the same arguments.
		return build(groups, playMethod, lotteryId);
	}

	/** Code of the current selection: one line with the play code of playMethod. */
	public static String build(BallGroup[] groups, String playMethod, String lotteryId) {
		// numbers is called with twoDigits false, so labels go out as the balls show them: groups
		// {1,2}, {3}, {4} with "zhixuan" and "1002" give "100201-1,2|3|4;".
		return BetCodeHelper.line(lotteryId, playCode(playMethod), numbers(groups, false));
	}

	/** The play code of a play method name; an unknown name is its own code. */
	public static String playCode(String playMethod) {
		for (String[] pair : PLAY_CODES) {
			if (pair[0].equals(playMethod)) {
				return pair[1];
			}
		}
		// A name that is not in the table passes through unchanged, so a value that is already a
		// code, such as "01", stays "01".
		return playMethod;
	}

	/** The play method name of a play code; an unknown code is returned as it is. */
	public static String playMethod(String playCode) {
		for (String[] pair : PLAY_CODES) {
			if (pair[1].equals(playCode)) {
				return pair[0];
			}
		}
		return playCode;
	}

	/** Numbers of all groups, groups joined with "|". */
	public static String numbers(BallGroup[] groups, boolean twoDigits) {
		StringBuilder sb = new StringBuilder();
		// An empty group array gives "", and the line then ends in "-;".
		for (int i = 0; i < groups.length; i++) {
			if (i > 0) {
				sb.append("|");
			}
			sb.append(twoDigits ? BetCodeHelper.joinTwoDigits(groups[i]) : BetCodeHelper.joinDigits(groups[i]));
		}
		return sb.toString();
	}
}
