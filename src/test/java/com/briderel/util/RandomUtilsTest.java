/*
 * Checks RandomUtils' shake rules. randomUniqueInts must give distinct values within its bounds.
 * The non-adjacent pick must give only odd values, no two of which differ by one.
 */
package com.briderel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The random pick ("shake") rules: distinct balls inside the range, and the odd, non-adjacent variant. */
public class RandomUtilsTest {

	@Test
	public void randomPickGivesDistinctBallsInRange() {
		// Fifty rounds, since a single random draw could pass by chance.
		for (int round = 0; round < 50; round++) {
			int[] balls = RandomUtils.randomUniqueInts(6, 1, 33);
			Set<Integer> seen = new HashSet<>();
			for (int ball : balls) {
				assertTrue(ball >= 1 && ball <= 33);
				seen.add(ball);
			}
			assertEquals(6, seen.size());
		}
	}

	@Test
	public void nonAdjacentPickRejectsEvenAndNeighbouringBalls() {
		assertTrue(RandomUtils.hasConflict(new int[] {5}, 1, 4));
		assertTrue(RandomUtils.hasConflict(new int[] {5}, 1, 6));
		// An even candidate conflicts even with an empty pick, so 2 is refused outright.
		assertTrue(RandomUtils.hasConflict(new int[0], 0, 2));
		assertTrue(!RandomUtils.hasConflict(new int[] {5}, 1, 9));
		int[] balls = RandomUtils.randomNonAdjacentInts(3, 1, 11);
		for (int i = 0; i < balls.length; i++) {
			assertEquals(1, balls[i] % 2);
			for (int j = 0; j < i; j++) {
				assertTrue(Math.abs(balls[i] - balls[j]) > 1);
			}
		}
	}
}
