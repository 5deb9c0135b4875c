/*
 * Checks the sports parlay arithmetic from three sides. PublicMethod.getSubsetBetCount counts a
 * pass's bets from each match's pick count. PrizeCalculator gives the highest and lowest winnings
 * from odds rows. OptimizationCalculator builds one ticket per pick combination and shares an
 * amount over them. ODDS and the match helper give small fixed inputs whose results can be worked
 * by hand.
 */
package com.briderel.util.lottery;

import static org.junit.Assert.assertEquals;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.model.JCPrizeOptimizationBean;
import com.briderel.util.PublicMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Sports parlays (竞彩足球 passes): a k串1 bet takes one pick from each of k matches and wins
 * 2 yuan times the product of their odds; m串n free passes split each m-match group into its
 * smaller passes; a dan match is in every bet.
 */
public class ParlayRulesTest {

	/** Odds rows of three matches: 2 picks, 1 pick, 2 picks. */
	private static final List<double[]> ODDS = Arrays.asList(new double[] {2.0, 3.0}, new double[] {1.5}, new double[] {2.5, 4.0});
	/**
	 * One flag per match; the count passed beside these lists always equals the number of true
	 * flags.
	 */
	private static final List<Boolean> NO_DAN = Arrays.asList(false, false, false);

	/**
	 * Every match gets the same three odds, 2.00, 3.00 and 4.00, and the keys put in
	 * selectedStateMap mark its picks. teamId depends only on how many keys there are, so matches
	 * with equally many picks share one.
	 */
	private static JCAgainstDataBean match(int... keys) {
		JCAgainstDataBean match = new JCAgainstDataBean();
		match.setDay("20261215");
		match.setTeamId("00" + keys.length);
		match.setV3("2.00");
		match.setV1("3.00");
		match.setV0("4.00");
		for (int key : keys) {
			match.selectedStateMap.put(key, true);
		}
		return match;
	}

	@Test
	public void passBetCounts() {
		List<String> picks = Arrays.asList("2", "1", "2");
		assertEquals(4, PublicMethod.getSubsetBetCount(3, picks, 3, NO_DAN, 0)); // 3串1: 2*1*2
		assertEquals(8, PublicMethod.getSubsetBetCount(2, picks, 2, NO_DAN, 0)); // 2串1: 2*1 + 2*2 + 1*2
		// Pairs holding the third match: first and third give 2*2 = 4, second and third give 1*2 =
		// 2, a total of 6.
		assertEquals(6, PublicMethod.getSubsetBetCount(2, picks, 2, Arrays.asList(false, false, true), 1)); // dan on the third
		// the optimization screen splits the same order into as many tickets
		List<JCAgainstDataBean> matches = Arrays.asList(match(0, 2), match(1), match(0, 1));
		// The list [1] gives as many tickets as the 3串1 count above (4). The list [0, 1] gives 8 +
		// 4 = 12, the 2串1 and 3串1 counts together.
		assertEquals(4, OptimizationCalculator.createBeans(matches, new ArrayList<Integer>(Arrays.asList(1)), "3010").size());
		assertEquals(12, OptimizationCalculator.createBeans(matches, new ArrayList<Integer>(Arrays.asList(0, 1)), "3010").size());
	}

	@Test
	public void passPrizeRanges() {
		// 3串1: all highest odds 2*3*1.5*4, all lowest 2*2*1.5*2.5
		assertEquals(36.0, PrizeCalculator.calcPassPrizeSum(ODDS, 3, NO_DAN, 0), 1e-9);
		assertEquals(15.0, PrizeCalculator.calcPassPrize(ODDS, 3, NO_DAN, 0), 1e-9);
		// 2串1: every pair wins at its highest odds; the lowest is the cheapest pair
		assertEquals(2 * (3 * 1.5 + 3 * 4 + 1.5 * 4), PrizeCalculator.calcPassPrizeSum(ODDS, 2, NO_DAN, 0), 1e-9);
		// The lowest pair is the second and first at 2.0 * 1.5 = 3 (others 5 and 3.75), times 2
		// yuan gives 6.
		assertEquals(6.0, PrizeCalculator.calcPassPrize(ODDS, 2, NO_DAN, 0), 1e-9);
		// with the third match as dan, only pairs holding it
		List<Boolean> dan = Arrays.asList(false, false, true);
		assertEquals(2 * (3 * 4 + 1.5 * 4), PrizeCalculator.calcPassPrizeSum(ODDS, 2, dan, 1), 1e-9);
		// Holding the third match, the pair products are 2.0 * 2.5 = 5 and 1.5 * 2.5 = 3.75, so
		// the lowest is 3.75 * 2 = 7.5.
		assertEquals(7.5, PrizeCalculator.calcPassPrize(ODDS, 2, dan, 1), 1e-9);
		// 单关 with multiple 2: lowest single pick to every match at its highest
		assertEquals("6.00元~18.00元", PrizeCalculator.getPrizeRangeText(ODDS.subList(0, 2), 2));
	}

	@Test
	public void optimizationSpreadsTheMoney() {
		List<JCPrizeOptimizationBean> tickets = OptimizationCalculator.createBeans(
				Arrays.asList(match(0, 2), match(1)), new ArrayList<Integer>(Arrays.asList(0)), "3010");
		assertEquals(6.0, tickets.get(0).getOdds(), 1e-9); // 胜 2.00 x 平 3.00
		assertEquals(12.0, tickets.get(1).getOdds(), 1e-9); // 负 4.00 x 平 3.00
		// 100 yuan = 50 notes: each ticket takes the fewest notes that bring back 100 yuan (9 and 5),
		// the notes left go to the lower odds (hot)
		OptimizationCalculator.distributeByOdds(100, 2, tickets, false);
		assertEquals(45, tickets.get(0).getZhuShu());
		assertEquals(5, tickets.get(1).getZhuShu());
		// Five notes over two tickets come out as 3 and 2, with the extra note on the first
		// ticket.
		OptimizationCalculator.distributeAverage(5, tickets);
		assertEquals(3, tickets.get(0).getZhuShu());
		assertEquals(2, tickets.get(1).getZhuShu());
	}
}
