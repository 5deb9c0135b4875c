/*
 * Looks up 快乐扑克 plays in the PLAYS table and writes the code line of one random bet under lottery
 * id 2009. field scans the rows by any column. getSelectCount and buildBetCode read counts and
 * play codes through it, and rankCode turns card names into the two-digit ranks that the code
 * uses.
 */
package pokercode;

import android.text.TextUtils;

import betcode.BetCodeHelper;

/**
 * 快乐扑克 (2009): three cards drawn from a deck of 13 ranks (A, 2-10, J, Q, K) in four suits.
 * Codes "2009<playCode>-<numbers>;", ranks as two digits 01 (A) to 13 (K) joined with ",",
 * dan and tuo joined with "#". 同花/同花顺 pick suits 1-4, 顺子 picks its lowest rank, 豹子/对子 pick
 * ranks; "00" stands for the pass-all (包选) choice.
 */
public class PokerBetCode {

	public static final String LOTTERY_ID = "2009";
	/**
	 * The index plus one is the rank code, so A is 01 and K is 13.
	 */
	public static final String[] RANKS = new String[] {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

	/** Play type, play code, balls per bet, prize per bet, pass-all prize, play name. */
	public static final String[][] PLAYS = new String[][] {
			{"PT_R1", "01", "1", "5", "5", "任选一"},
			{"PT_R2", "02", "2", "33", "33", "任选二"},
			{"PT_R3", "03", "3", "116", "116", "任选三"},
			{"PT_R4", "04", "4", "46", "46", "任选四"},
			{"PT_R5", "05", "5", "22", "22", "任选五"},
			{"PT_R6", "06", "6", "12", "12", "任选六"},
			{"PT_TH", "07", "1", "90", "22", "同花"},
			{"PT_THS", "08", "1", "2150", "535", "同花顺"},
			{"PT_SZ", "09", "1", "400", "33", "顺子"},
			{"PT_BZ", "10", "1", "6400", "500", "豹子"},
			{"PT_DZ", "11", "1", "88", "7", "对子"},
			{"DT_R2", "12", "2", "33", "33", "任选二胆拖"},
			{"DT_R3", "13", "3", "116", "116", "任选三胆拖"},
			{"DT_R4", "14", "4", "46", "46", "任选四胆拖"},
			{"DT_R5", "15", "5", "22", "22", "任选五胆拖"},
			{"DT_R6", "16", "6", "12", "12", "任选六胆拖"}};

	/** One field of the play row whose column at equals key; "" when none. */
	public static String field(String key, int at, int column) {
		// A linear scan where the first match wins; e.g. field("08", 1, 4) gives "535", the
		// pass-all prize of 同花顺.
		for (String[] play : PLAYS) {
			if (play[at].equals(key)) {
				return play[column];
			}
		}
		return "";
	}

	/** Cards of one bet of the play type, e.g. 3 for PT_R3 or DT_R3. */
	public static int getSelectCount(String betType) {
		String base = field(betType, 0, 2);
		// An unknown type gives 0; PT_TH gives 1 and PT_R3 gives 3.
		return TextUtils.isEmpty(base) ? 0 : Integer.parseInt(base);
	}

	/**
	 * Code of one random 任选 bet: uiSel holds count rank names split by spaces ("A 7 K"); a dantuo
	 * play type gives a plain bet of its play.
	 */
	public static String buildBetCode(String uiSel, String betType, int count) {
		// E.g. DT_R4 becomes PT_R4, so the play code is 04 instead of 14.
		String type = betType.startsWith("DT_") ? "PT_" + betType.substring(3) : betType;
		StringBuilder sb = new StringBuilder();
		String[] names = uiSel.trim().split("\\s+");
		// Names past count are dropped, so "A 7 K Q" with count 3 gives "01,07,13".
		for (int i = 0; i < names.length && i < count; i++) {
			sb.append(i > 0 ? "," : "").append(rankCode(names[i]));
		}
		// An unknown type puts an empty play code in the line.
		return BetCodeHelper.line(LOTTERY_ID, field(type, 0, 1), sb.toString());
	}

	/** "A" gives "01", "K" gives "13". */
	public static String rankCode(String name) {
		for (int i = 0; i < RANKS.length; i++) {
			if (RANKS[i].equals(name)) {
				// Pads to two digits: index 0 (A) gives "01" and index 9 ("10") gives "10".
				return i + 1 < 10 ? "0" + (i + 1) : "" + (i + 1);
			}
		}
		// A name that is not a rank passes through unchanged, so "00" stays "00" and keeps the
		// pass-all code.
		return name;
	}
}
