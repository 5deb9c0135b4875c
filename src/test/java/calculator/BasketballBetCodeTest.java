/*
 * Checks basketball bet-code text and the odds rows that the calculators build from team picks.
 * team makes a team with a fixed day, id and odds, then marks the chosen pick keys in
 * selectedStateMap. The code asserts check buildOptionText; the odds asserts check which odds
 * field each key reads in the mixed and margin-only plays.
 */
package calculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briderel.model.LqTeamsInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * 竞彩篮球 codes and odds rows. Pick keys of a team as the bet popup sets them: 0 客胜 (v0), 1 主胜
 * (v3), 2-3 让分客胜/主胜, 4 大分 (g), 5 小分 (l), 6-11 主胜 by 1-5 .. 26+ (v01-v06), 12-17 客胜
 * (v11-v16); in 胜分差 alone (3003) the margin keys start at 0.
 */
public class BasketballBetCodeTest {

	private static LqTeamsInfo team(String teamId, boolean dan, int... keys) {
		LqTeamsInfo team = new LqTeamsInfo();
		// The day and team id join to form each match key, as in "20261215301".
		team.setDay("20261215");
		team.setTeamId(teamId);
		team.setDan(dan);
		team.setV0("2.60");
		team.setV3("1.45");
		team.setG("1.75");
		team.setL("1.95");
		team.setV01("4.10");
		team.setV11("9.50");
		for (int key : keys) {
			// Selecting a key only sets it to true in the map. Keys that are not listed count as
			// not picked.
			team.selectedStateMap.put(key, true);
		}
		return team;
	}

	@Test
	public void mixedPassCode() {
		List<LqTeamsInfo> teams = Arrays.asList(team("301", false, 1, 4), team("302", true, 0, 6));
		// Team 301 key 1 gives SF:3 and key 4 gives DXF:1. Team 302 key 0 gives SF:0 and key 6
		// gives SFC:01, and its dan flag adds the trailing $. "2串1" becomes 2x1.
		assertEquals("3005|2x1|20261215301=SF:3/DXF:1;20261215302=SF:0/SFC:01$",
				new BqcCalculator(null).buildOptionText("2串1", teams, "3005"));
		// A single pick in play 3002 writes only its value 3, and 单关 becomes 1x1.
		assertEquals("3002|1x1|20261215301=3", new SpfCalculator(null).buildOptionText("单关", Arrays.asList(team("301", false, 1)), "3002"));
	}

	@Test
	public void marginOddsFollowTheirSide() {
		// 主胜1-5 is v01, 客胜1-5 is v11, in the mixed list and in 胜分差 alone
		assertArrayEquals(new double[] {4.10, 9.50}, new BqcCalculator(null).calcOdds(Arrays.asList(team("301", false, 6, 12))).get(0), 1e-9);
		// In play 3003 the margin keys start at 0, so key 0 reads v01 and key 6 reads v11.
		assertArrayEquals(new double[] {4.10, 9.50}, new SfcCalculator(null).calcOdds(Arrays.asList(team("301", false, 0, 6))).get(0), 1e-9);
		// the best odds of each play: 胜负 2.60, 大小分 1.95
		assertArrayEquals(new double[] {2.60, 0, 1.95, 0}, new BqcCalculator(null).calcMixOdds(Arrays.asList(team("301", false, 0, 1, 5))).get(0), 1e-9);
	}
}
