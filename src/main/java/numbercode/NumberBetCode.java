/*
 * Looks up 11选5 plays in the PLAYS table and writes the code line of one random bet. field scans
 * the rows by any column. getSelectCount and buildBetCode read the ball count and the play code
 * through it, and BetCodeHelper.line joins lottery id, play code and numbers.
 */
package numbercode;

import android.text.TextUtils;

import betcode.BetCodeHelper;

/**
 * 11选5 (2006, 2007, 2801-2806): 5 numbers drawn from 01-11. Codes
 * "<lotteryId><playCode>-<numbers>;": numbers joined with ",", dan and tuo with "#", the positions
 * of 前二直选/前三直选 with "|".
 */
public class NumberBetCode {

	/** Play type, play code, balls per bet, prize per bet, play name. */
	public static final String[][] PLAYS = new String[][] {
			{"PT_QZ1", "01", "1", "13", "前一直选"},
			{"PT_R2", "02", "2", "6", "任选二"},
			{"PT_R3", "03", "3", "19", "任选三"},
			{"PT_R4", "04", "4", "78", "任选四"},
			{"PT_R5", "05", "5", "540", "任选五"},
			{"PT_R6", "06", "6", "90", "任选六"},
			{"PT_R7", "07", "7", "26", "任选七"},
			{"PT_R8", "08", "8", "9", "任选八"},
			{"PT_QZ2", "21", "2", "130", "前二直选"},
			{"PT_ZU2", "22", "2", "65", "前二组选"},
			{"PT_QZ3", "31", "3", "1170", "前三直选"},
			{"PT_ZU3", "32", "3", "195", "前三组选"},
			{"DT_R2", "12", "2", "6", "任选二"},
			{"DT_R3", "13", "3", "19", "任选三"},
			{"DT_R4", "14", "4", "78", "任选四"},
			{"DT_R5", "15", "5", "540", "任选五"},
			{"DT_R6", "16", "6", "90", "任选六"},
			{"DT_R7", "17", "7", "26", "任选七"},
			{"DT_R8", "18", "8", "9", "任选八"},
			{"DT_ZU2", "42", "2", "65", "前二组选"},
			{"DT_ZU3", "43", "3", "195", "前三组选"}};

	/** One field of the play row whose column at equals key; "" when none. */
	public static String field(String key, int at, int column) {
		// A linear scan returns the first match, so a key that repeats in the searched column
		// gives its first row; e.g. field("任选二", 4, 1) gives "02", not "12".
		for (String[] play : PLAYS) {
			if (play[at].equals(key)) {
				return play[column];
			}
		}
		return "";
	}

	/** Balls of one bet of the play type, e.g. 5 for PT_R5 or DT_R5. */
	public static int getSelectCount(String betType) {
		String base = field(betType, 0, 2);
		// An unknown play type gives 0 instead of throwing.
		return TextUtils.isEmpty(base) ? 0 : Integer.parseInt(base);
	}

	/**
	 * Code of one random bet: uiSel holds the numbers split by spaces ("01 04 09"). A dantuo play
	 * type gives a plain bet of its play, so DT_R5 gives a PT_R5 line.
	 */
	public static String buildBetCode(String uiSel, String betType, String lotNo) {
		// E.g. DT_ZU2 becomes PT_ZU2, so the play code is 22 instead of 42.
		String type = betType.startsWith("DT_") ? "PT_" + betType.substring(3) : betType;
		// Runs of whitespace become single commas, e.g. " 01  04 09 " gives "01,04,09".
		String numbers = uiSel.trim().replaceAll("\\s+", ",");
		if ("PT_QZ2".equals(type) || "PT_QZ3".equals(type)) {
			// Direct plays separate positions with "|", e.g. "03,07" becomes "03|07" for PT_QZ2.
			numbers = numbers.replace(",", "|");
		}
		// An unknown type puts an empty play code in the line.
		return BetCodeHelper.line(lotNo, field(type, 0, 1), numbers);
	}
}
