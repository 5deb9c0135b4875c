/*
 * Builds the lotNo-to-position lookup once, at construction, by walking activity.lotNos.
 */
package com.briderel.activity.lottery.live;

import java.util.HashMap;

/**
 * Maps each lotNo to its index in the page's parallel lottery arrays, e.g. "bjdc" to 2.
 */
class LotteryIndexMap extends HashMap<String, Integer> {
    final FootBallLiveActivity activity;

    LotteryIndexMap(FootBallLiveActivity activity) {
        this.activity = activity;
        // If a lotNo occurs twice, its last index is kept, because put overwrites the earlier
        // entry.
        for (int i = 0; i < activity.lotNos.length; i++) {
            put(activity.lotNos[i], i);
        }
    }
}
