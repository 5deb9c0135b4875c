/*
 * Checks bet-code strings and odds bounds built from JCAgainstDataBean picks, without any screen.
 * match fills a bean with fixed 胜平负 and 让球 odds and marks the given keys in selectedStateMap. The
 * tests hand lists of such beans to the bet builders, BetTextFormatter and DanUtils, and compare
 * what they produce. Each code reads play number, pass type, then each match's day and team id
 * with its picks. Matches are joined by ; and a dan match ends in $.
 */
package com.briderel.activity.lottery.code.jc.zq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briderel.model.JCAgainstDataBean;
import com.briderel.util.lottery.DanUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import betting.BetTextFormatter;

/**
 * 竞彩足球 codes and odds rows. Pick keys of a match in the mixed list: 0-2 胜/平/负, 3-5 让球
 * 胜/平/负, 6-14 半全场, 15-22 总进球, 23-53 比分; result codes 3/1/0, 胜其他 "90".
 */
public class FootballBetCodeTest {

	/**
	 * Only the 胜平负 and 让球胜平负 odds are set here. Odds of other plays are left as the bean has them.
	 */
	private static JCAgainstDataBean match(String teamId, boolean dan, int... keys) {
		JCAgainstDataBean match = new JCAgainstDataBean();
		match.setDay("20261215");
		match.setTeamId(teamId);
		match.setDan(dan);
		match.setV3("1.80");
		match.setV1("3.20");
		match.setV0("4.20");
		match.setLetVs_v3("3.50");
		match.setLetVs_v1("3.30");
		match.setLetVs_v0("1.90");
		for (int key : keys) {
			// Each key is marked true, so a key given twice just stays true.
			match.selectedStateMap.put(key, true);
		}
		return match;
	}

	@Test
	public void mixedAndSinglePlayCodes() {
		// match 001: 胜 and 让球负; match 002 (dan): 平 and 比分 胜其他
		List<JCAgainstDataBean> picks = Arrays.asList(match("001", false, 0, 5), match("002", true, 1, 35), match("003", false));
		// Match 003 has no picks and does not appear in the code, while the pass type stays 2x1.
		assertEquals("3011|2x1|20261215001=SPF:3/RQSPF:0;20261215002=SPF:1/BF:90$",
				new SfcBetBuilder(null).buildBetCode("2串1", picks));
		// 比分 alone (3007): key 12 is 胜其他; 单关 is 1x1
		assertEquals("3007|1x1|20261215001=90", new SpfBetBuilder(null).buildBetCode("单关", Arrays.asList(match("001", false, 12))));
		// 半全场 (3009): key 0 胜胜, key 8 负负
		assertEquals("3009|3x1|20261215001=33,00", new RqspfBetBuilder(null).buildBetCode("3串1", Arrays.asList(match("001", false, 0, 8))));
	}

	@Test
	public void replayOfOnePlayKeepsOnlyItsPicks() {
		// a 胜平负 (3010) order: its own picks under its own number, as the single plays write them
		List<JCAgainstDataBean> picks = Arrays.asList(match("001", false, 0, 2, 3), match("002", false, 4));
		BetTextFormatter spf = new BetTextFormatter(null, "3010", false);
		// Keys 0 and 2 of match 001 give 3,0. Key 3 and match 002's key 4 are 让球 picks, so they
		// are dropped while the pass stays 2x1.
		assertEquals("3010|2x1|20261215001=3,0", spf.formatBetCode("2串1", picks));
		// Under 3006 only 让球 keys count: key 3 gives 3 for match 001 and key 4 gives 1 for match
		// 002.
		assertEquals("3006|2x1|20261215001=3;20261215002=1", new BetTextFormatter(null, "3006", false).formatBetCode("2串1", picks));
		// odds bounds of a match: 胜 1.80 .. 负 4.20
		assertArrayEquals(new double[] {1.80, 4.20}, spf.getOddsBounds(Arrays.asList(match("001", false, 0, 2))).get(0), 1e-9);
	}

	@Test
	public void matchPrizeBoundsAreItsPickedOdds() {
		JCAgainstDataBean m = match("001", false, 0, 2, 4); // 胜 1.80, 负 4.20, 让平 3.30
		DanUtils.initMatchPrize(m);
		// The max and min are taken across both plays, so 让平 3.30 lies between them and sets
		// neither bound.
		assertEquals(4.20, m.getMaxprize(), 1e-9);
		assertEquals(1.80, m.getMinPrize(), 1e-9);
	}
}
