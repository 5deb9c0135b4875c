/*
 * Checks bet counts and prize ranges for several number lotteries. picked builds ball groups with
 * the given numbers selected. The code builders turn those groups into code lines, and numbersOf
 * cuts a line down to the numbers the count functions read. The fixed-code tests feed number
 * strings with play codes straight to Play1002Helper and BonusBetCalculator.
 */
package betcode;

import static org.junit.Assert.assertEquals;

import com.briderel.component.pojo.BallGroup;

import org.junit.Test;

/**
 * Bet counts of 双色球, 大乐透, 福彩3D and 快乐十分 as the order screen (BetSubmitter, the chase screen)
 * reads them back from the codes the pick screens build.
 */
public class NumberLotteryBetRulesTest {

	/** A ball group numbered from 1, as the 双色球 and 大乐透 screens make them, with the given numbers picked. */
	private static BallGroup picked(int balls, int... numbers) {
		BallGroup group = new BallGroup(balls, 8, 1, balls, null, 0, 1, 0, null, " ", true, true, true);
		for (int n : numbers) {
			// Numbers start at 1, but ball indexes start at 0, so number n toggles index n - 1.
			group.ballTable.toggleBall(0, n - 1);
		}
		return group;
	}

	/** The numbers part of a code line, as BetSubmitter cuts it: after "-", without the ";". */
	private static String numbersOf(String line) {
		// Example: "100110-01,02|01;" splits to "01,02|01;", and dropping the last character
		// leaves "01,02|01".
		String part = line.split("-")[1];
		return part.substring(0, part.length() - 1);
	}

	@Test
	public void shuangseqiuDirectAndDantuoCounts() {
		String single = Play1001Helper.buildCode(new BallGroup[] {picked(33, 1, 2, 3, 4, 5, 6), picked(16, 9)}, 1);
		// Six reds plus one blue is the single code 100100; the longer pick below gets 100110.
		assertEquals("100100-01,02,03,04,05,06|09;", single);
		// 7 red + 2 blue = C(7,6) * C(2,1)
		String multiple = Play1001Helper.buildCode(new BallGroup[] {picked(33, 1, 2, 3, 4, 5, 6, 33), picked(16, 1, 16)}, 1);
		assertEquals("100110-01,02,03,04,05,06,33|01,16;", multiple);
		// C(7,6) = 7 reds times C(2,1) = 2 blues gives 14.
		assertEquals(14, Play1001Helper.countBets(1, numbersOf(multiple)));
		// 2 dan + 6 tuo reds and 2 blues = C(6,4) * 2
		String dantuo = DantuoCodeBuilder.buildCode(new BallGroup[] {picked(33, 1, 2), picked(33, 3, 4, 5, 6, 7, 8), picked(16, 1, 2)}, 1);
		assertEquals("100120-01,02#03,04,05,06,07,08|01,02;", dantuo);
		assertEquals(2, Play1001Helper.parseNoteCount("20"));
		// Two dan fixed, 4 more from 6 tuo is C(6,4) = 15, times 2 blues gives 30.
		assertEquals(30, Play1001Helper.countBets(2, numbersOf(dantuo)));
	}

	@Test
	public void daletouDirectAndDantuoCounts() {
		// 6 front + 3 back = C(6,5) * C(3,2)
		String multiple = Play2001Helper.buildBetCode(new BallGroup[] {picked(35, 1, 2, 3, 4, 5, 35), picked(12, 1, 2, 12)});
		assertEquals("200110-01,02,03,04,05,35|01,02,12;", multiple);
		// C(6,5) = 6 front times C(3,2) = 3 back gives 18.
		assertEquals(18, Play2001Helper.countBets(1, numbersOf(multiple)));
		// front 2 dan + 5 tuo, back 1 dan + 3 tuo = C(5,3) * C(3,1)
		String withBackDan = Play2001DantuoHelper.buildBetCode(new BallGroup[] {picked(35, 1, 2), picked(12, 1),
				picked(35, 3, 4, 5, 6, 7), picked(12, 2, 3, 4)});
		assertEquals("200120-01,02#03,04,05,06,07|01#02,03,04;", withBackDan);
		// C(5,3) = 10 front times 3 back tuo choosing 1 to join the back dan gives 30.
		assertEquals(30, Play2001Helper.countBets(2, numbersOf(withBackDan)));
		// no back dan: the 4 back balls pick 2 = C(5,3) * C(4,2)
		String noBackDan = Play2001DantuoHelper.buildBetCode(new BallGroup[] {picked(35, 1, 2), picked(12),
				picked(35, 3, 4, 5, 6, 7), picked(12, 2, 3, 4, 5)});
		assertEquals("200120-01,02#03,04,05,06,07|02,03,04,05;", noBackDan);
		// With no back dan, the '#' is left out of the back part and 4 balls choose 2: 10 × 6 =
		// 60.
		assertEquals(60, Play2001Helper.countBets(2, numbersOf(noBackDan)));
	}

	@Test
	public void fucai3dPlayCounts() {
		// play codes: 01 直选, 02 组三, 03 组六, 04 直选和值, 05 组三和值, 06 组六和值
		assertEquals(8, Play1002Helper.countBets("1,2|3,4|5,6", "1002", "", "01"));
		assertEquals(6, Play1002Helper.countBets("1,2,3", "1002", "", "02")); // 组三: n*(n-1)
		assertEquals(4, Play1002Helper.countBets("1,2,3,4", "1002", "", "03")); // 组六: C(4,3)
		// Sum 0 only as 000 and sum 27 only as 999 give 1 each, and sum 13 gives 75 ordered
		// triples.
		assertEquals(1 + 75 + 1, Play1002Helper.countBets("0,13,27", "1002", "", "04"));
		assertEquals(2, Play1002Helper.countBets("2", "1002", "", "05")); // 002, 011
		assertEquals(3, Play1002Helper.countBets("6", "1002", "", "06")); // 015, 024, 123
	}

	@Test
	public void happyTenCounts() {
		// The 8:R play with 5 numbers, choosing 2, gives C(5,2) = 10.
		assertEquals(10, BonusBetCalculator.calculateNoteCount("01,02,03,04,05", 2, "1804", "8:R"));
		// 选二连直: ordered pairs of different numbers
		assertEquals(3, BonusBetCalculator.calculateNoteCount("01,02-02,03", 2, "1804", "62:F"));
		// 选三前直: ordered triples of different numbers
		assertEquals(3, BonusBetCalculator.calculateNoteCount("01|02,03|03,04", 3, "1804", "8000:F"));
		// Play 1300:F with 4 numbers counts unordered choices, C(4,3) = 4.
		assertEquals(4, BonusBetCalculator.calculateNoteCount("01,02,03,04", 3, "1804", "1300:F"));
		// 任选三胆拖 1 dan + 4 tuo = C(4,2)
		assertEquals(6, BonusBetCalculator.calculateNoteCount("01#02,03,04,05", 3, "1804", "24:R"));
	}

	@Test
	public void happyTenPrizeRange() {
		// 任选三 with 9 numbers (84 bets, 168 yuan): from 1 winning bet (24) to C(8,3) = 56 when all 8 drawn are chosen
		assertEquals("24,1344;-144,1176", BonusBetCalculator.calculateProfit(null, 84, 3, "24:R", "01,02,03,04,05,06,07,08,09"));
		// 选三前直 wins one bet at most
		assertEquals("8000;7996", BonusBetCalculator.calculateProfit(null, 2, 3, "8000:F", "01|02|03,04"));
		// 任选五胆拖 4 dan + 10 tuo (10 bets): the 12 undrawn numbers can hold every tuo but the one hit, so 1 winning bet at least, 4 at most
		assertEquals("320,1280;300,1260", BonusBetCalculator.calculateProfit(null, 10, 5, "320:R", "01,02,03,04#05,06,07,08,09,10,11,12,13,14"));
		assertEquals("24:R", BonusBetCalculator.getPrizeInfo("23"));
		assertEquals("8000:F", BonusBetCalculator.getPrizeInfo("48"));
	}
}
