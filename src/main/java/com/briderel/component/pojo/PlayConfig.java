/*
 * Draws random ball picks for one play and keeps the latest draw; pickBalls replaces it and
 * clearPicks empties it. The view list is kept as given, or replaced by a new empty list when null
 * is passed, so getBallViews never returns null.
 */
package com.briderel.component.pojo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 机选配置 of one play: how many balls the play offers and their views, and the balls picked at
 * random last.
 */
public class PlayConfig {
    private final Random random = new Random();
    private final int ballCount;
    private final List<OneBallView> ballViews;
    private int[] picks = new int[0];

    public PlayConfig(int ballCount, List<OneBallView> ballViews) {
        this.ballCount = ballCount;
        this.ballViews = ballViews != null ? ballViews : new ArrayList<OneBallView>();
    }

    public List<OneBallView> getBallViews() {
        return ballViews;
    }

    /**
     * Picks count different balls (indexes from 0) at random, in rising order. More than the play
     * offers gives all of them.
     */
    public int[] pickBalls(int count) {
        // Clamped to 0..ballCount: a negative count gives no picks, and count 7 with ballCount 5
        // gives all five.
        int n = Math.max(0, Math.min(count, ballCount));
        List<Integer> pool = new ArrayList<Integer>();
        for (int i = 0; i < ballCount; i++) {
            pool.add(i);
        }
        boolean[] chosen = new boolean[ballCount];
        for (int i = 0; i < n; i++) {
            // Removing each drawn entry from the pool keeps the picks distinct. The flags then let
            // the next loop list them in rising order without sorting.
            chosen[pool.remove(random.nextInt(pool.size()))] = true;
        }
        // A new array on every draw, so an array returned earlier is not changed by a later draw.
        picks = new int[n];
        int k = 0;
        for (int i = 0; i < ballCount; i++) {
            if (chosen[i]) {
                picks[k++] = i;
            }
        }
        return picks;
    }

    /** Forgets the last random picks. */
    public void clearPicks() {
        picks = new int[0];
    }
}
