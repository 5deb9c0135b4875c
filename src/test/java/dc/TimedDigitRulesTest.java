/*
 * Checks StarBetCalculator for 时时彩. bets counts a line from the prize info of its play code. range
 * passes that count and the same prize info into calculateProfit, which returns "prizes;profits".
 */
package dc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 时时彩: five digits drawn. Bet counts of the pick screen's codes (one list per position joined
 * with "|", an empty list for a position left out) and the prize range the chase screen reads.
 */
public class TimedDigitRulesTest {

	private static int bets(String playCode, String numbers) {
		return StarBetCalculator.calculateNoteCount(numbers, StarBetCalculator.getPrizeInfo(playCode));
	}

	private static String range(String playCode, String numbers) {
		return StarBetCalculator.calculateProfit(bets(playCode, numbers), StarBetCalculator.getPrizeInfo(playCode), numbers);
	}

	@Test
	public void betCounts() {
		assertEquals(4, bets("30", "1,2|3|4,5")); // 三星直选: 2*1*2
		assertEquals(3, bets("23", "1,2,3")); // 二星组选: C(3,2)
		assertEquals(6, bets("33", "1,2,3")); // 三星组三: n*(n-1)
		assertEquals(4, bets("36", "1,2,3,4")); // 三星组六: C(4,3)
		assertEquals(3, bets("71", "1|2,3|||")); // 任选一: one bet per digit
		assertEquals(2, bets("72", "1,2||3||")); // 任选二: pairs of positions
		assertEquals(4, bets("60", "1,2|1,2")); // 大小单双
	}

	@Test
	public void prizeRanges() {
		// 4 bets cost 8 yuan, so prizes of 4 and 16 give profits of -4 and 8.
		assertEquals("4,16;-4,8", range("60", "1,2|1,2")); // each digit can match two attributes
		assertEquals("10,20;4,14", range("71", "1|2,3|||")); // one win per chosen position
		// One bet costs 2, so prizes of 20 and 20440 give 18 and 20438.
		assertEquals("20,20440;18,20438", range("51", "1|2|3|4|5")); // 五星通选 from its 20 level
		assertEquals("160;158", range("36", "1,2,3"));
	}
}
