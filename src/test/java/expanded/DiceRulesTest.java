/*
 * Checks ExpandedBetCalculator for 快三. Its helpers chain getBaseCount and getPrizeInfo, taken from
 * the play code, into the note count and then into calculateProfit, which gives "prizes;profits".
 * An empty string is passed where the poker test passes "2009".
 */
package expanded;

import static org.junit.Assert.assertEquals;

import betcode.BetCodeHelper;

import org.junit.Test;

/**
 * 快三: three dice. Bet counts of the pick screen's codes, the prize range the chase screen reads
 * ("prizes;profits"), and the random pick lines.
 */
public class DiceRulesTest {

	private static int bets(String playCode, String numbers) {
		return ExpandedBetCalculator.calculateNoteCount(numbers, ExpandedBetCalculator.getBaseCount(playCode), "",
				ExpandedBetCalculator.getPrizeInfo(playCode), playCode);
	}

	private static String range(String playCode, String numbers) {
		return ExpandedBetCalculator.calculateProfit(null, bets(playCode, numbers), ExpandedBetCalculator.getBaseCount(playCode),
				ExpandedBetCalculator.getPrizeInfo(playCode), numbers, playCode);
	}

	@Test
	public void betCounts() {
		assertEquals(3, bets("00", "3,10,18")); // 和值: one bet per sum
		assertEquals(2, bets("01", "1,1,1^6,6,6")); // 三同号单选
		assertEquals(1, bets("02", "0")); // 三同号通选
		// Before the * come the pairs and after it the singles; a single equal to the pair's
		// number makes no bet, so 2 with 22 is dropped.
		assertEquals(3, bets("10", "1,2*2,3")); // 二同号单选: 11-2, 11-3, 22-3 (not 22-2)
		assertEquals(2, bets("11", "1,2")); // 二同号复选
		assertEquals(4, bets("20", "1,2,3,4")); // 三不同号: C(4,3)
		assertEquals(3, bets("30", "1,2,3")); // 二不同号: C(3,2)
		assertEquals(3, bets("40", "1#2,3,4")); // 三不同号胆拖: C(3,2)
	}

	@Test
	public void prizeRanges() {
		// 2 bets cost 4: 9 - 4 = 5 and 240 - 4 = 236.
		assertEquals("9,240;5,236", range("00", "3,10")); // 和值 10 pays 9, 和值 3 pays 240
		assertEquals("8,24;-4,12", range("30", "1,2,3,4")); // 二不同号: up to 3 pairs of one draw win
		assertEquals("8,16;2,10", range("41", "1#2,3,4")); // dan and up to 2 tuo drawn
		// 4 bets cost 8, so the one winning bet's 40 leaves 32.
		assertEquals("40;32", range("20", "1,2,3,4")); // 三不同号: one bet at most
	}

	@Test
	public void randomPickLinesReadLikePickedLines() {
		assertEquals("101020-1,3,5;", BetCodeHelper.buildBetCode("01 03 05", "PT_3BT", "1010"));
		assertEquals("101030-2,6;", BetCodeHelper.buildBetCode("02 06", "DT_2BT", "1010"));
	}
}
