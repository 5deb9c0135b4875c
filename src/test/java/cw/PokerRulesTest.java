/*
 * Checks RangeBetCalculator for 快乐扑克. Its helpers feed getBaseCount and getPrizeInfo, taken from
 * the play code, into calculateNoteCount. The count is then fed to calculateProfit, which returns
 * "prizes;profits".
 */
package cw;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pokercode.PokerBetCode;

/**
 * 快乐扑克: three cards from 13 ranks in four suits, so a draw can repeat a rank (对子, 豹子). Bet
 * counts as the pick screen counts its codes, and the prize range the chase screen reads.
 */
public class PokerRulesTest {

	private static int bets(String playCode, String numbers) {
		return RangeBetCalculator.calculateNoteCount(numbers, RangeBetCalculator.getBaseCount(playCode), "2009",
				RangeBetCalculator.getPrizeInfo(playCode, numbers), playCode);
	}

	private static String range(String playCode, String numbers) {
		return RangeBetCalculator.calculateProfit(null, bets(playCode, numbers), RangeBetCalculator.getBaseCount(playCode),
				RangeBetCalculator.getPrizeInfo(playCode, numbers), numbers, playCode);
	}

	@Test
	public void betCounts() {
		assertEquals(6, bets("02", "01,05,09,13")); // 任选二, 4 ranks: C(4,2)
		assertEquals(4, bets("14", "01#02,03,04,05")); // 任选四胆拖 1 dan + 4 tuo: C(4,3)
		assertEquals(2, bets("07", "01,03")); // 同花 of two suits
		assertEquals(1, bets("07", "00")); // 同花包选
	}

	@Test
	public void prizeRanges() {
		// 任选一, 12 ranks: a 豹子 of one chosen rank wins 1 bet, three different chosen ranks 3 bets
		assertEquals("5,15;-19,-9", range("01", "01,02,03,04,05,06,07,08,09,10,11,12"));
		// 任选四, 5 ranks (5 bets): three different drawn ranks win C(2,1), a 豹子 C(4,3)
		assertEquals("92,184;82,174", range("04", "01,02,03,04,05"));
		// 任选四胆拖 1 dan + 4 tuo (4 bets): three drawn tuo ranks win 1 bet, a 豹子 of the dan all 4
		assertEquals("46,184;38,176", range("14", "01#02,03,04,05"));
		// Profits are the prizes less 2 yuan per bet in every range here. For example, 12 bets
		// cost 24, so 5 and 15 give -19 and -9. 同花包选 is one bet, so 22 gives 20.
		assertEquals("22;20", range("07", "00")); // 同花包选 pays the pass-all prize
	}

	@Test
	public void randomPickLineReadsLikePickedLine() {
		// The card names A, 7 and K come out as 01, 07 and 13, the numbers a picked line uses.
		assertEquals("200903-01,07,13;", PokerBetCode.buildBetCode("A 7 K", "DT_R3", 3));
	}
}
