/*
 * Checks DantuoBetCalculator for 11选5. bets parses the note count and play type from the play code
 * before counting. range chains getBaseCount, getPrizeInfo and calculateNoteCount into
 * calculateProfit, which gives "prizes;profits". The last test checks that random picks are
 * written in the same bet code as picked lines.
 */
package dantuo;

import static org.junit.Assert.assertEquals;

import numbercode.NumberBetCode;

import org.junit.Test;

/**
 * 11选5: 5 numbers drawn from 01-11. Bet counts as BetSubmitter reads a line back (play type from
 * the play code) and the prize range the chase screen reads ("prizes;profits").
 */
public class ElevenChooseFiveRulesTest {

	private static int bets(String playCode, String numbers) {
		return DantuoBetCalculator.countBets(numbers, DantuoBetCalculator.parseNoteCount(playCode), "2006",
				DantuoBetCalculator.parsePlayType(playCode));
	}

	private static String range(String playCode, String numbers) {
		int base = DantuoBetCalculator.getBaseCount(playCode);
		String prize = DantuoBetCalculator.getPrizeInfo(playCode);
		// range counts with calculateNoteCount, not countBets as bets does, so the two tests
		// exercise different counting paths.
		int count = DantuoBetCalculator.calculateNoteCount(numbers, base, "2006", prize);
		return DantuoBetCalculator.calculateProfit(null, count, base, prize, numbers);
	}

	@Test
	public void betCounts() {
		assertEquals(6, bets("05", "01,02,03,04,05,06")); // 任选五, 6 numbers: C(6,5)
		assertEquals(4, bets("32", "01,02,03,04")); // 前三组选: C(4,3)
		assertEquals(3, bets("21", "01,02|01,03")); // 前二直选: 01-03, 02-01, 02-03
		assertEquals(4, bets("12", "01#02,03,04,05")); // 任选二胆拖: C(4,1)
		assertEquals(15, bets("16", "01,02#03,04,05,06,07,08")); // 任选六胆拖: C(6,4)
		assertEquals(2, DantuoBetCalculator.parseNoteCount("16"));
	}

	@Test
	public void prizeRanges() {
		// 任选二, 3 numbers (3 bets): 1 to 3 winning bets of 6
		assertEquals("6,18;0,12", range("02", "01,02,03"));
		// 任选六, 7 numbers (7 bets): all 5 drawn among them, 2 bets win
		assertEquals("180;166", range("06", "01,02,03,04,05,06,07"));
		// Profits are the prizes less 2 yuan per bet, as in "6,18;0,12" with 3 bets; here 540 -
		// 530 = 10 means 5 bets.
		assertEquals("540;530", range("15", "01#02,03,04,05,06"));
		// 1170 - 1168 = 2, a single bet for one number in each of three positions.
		assertEquals("1170;1168", range("31", "01|02|03"));
		// 任选六胆拖 2 dan + 6 tuo (15 bets): both dans drawn, 3 bets win; one dan drawn and 4 drawn in tuo, 1 bet wins
		assertEquals("90,270;60,240", range("16", "01,02#03,04,05,06,07,08"));
	}

	@Test
	public void randomPickLinesReadLikePickedLines() {
		assertEquals("200605-01,04,09,10,11;", NumberBetCode.buildBetCode("01 04 09 10 11", "PT_R5", "2006"));
		// a random pick on a dantuo tab is a plain bet of its play
		assertEquals("200603-02,05,11;", NumberBetCode.buildBetCode("02 05 11", "DT_R3", "2006"));
		// A 前二直选 random pick keeps its numbers in drawn order and joins them with "|", one per
		// position.
		assertEquals("200621-07|03;", NumberBetCode.buildBetCode("07 03", "PT_QZ2", "2006"));
	}
}
