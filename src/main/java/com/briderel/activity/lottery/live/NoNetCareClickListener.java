/*
 * Swaps the followed tab's no-network layout back for its list, then reloads the followed matches.
 */
package com.briderel.activity.lottery.live;

import android.view.View;

/**
 * A tap on the no-network layout of the followed tab hides it and loads the followed matches
 * again, under the same key onMyCareScoresResult expects.
 */
class NoNetCareClickListener implements View.OnClickListener {
    final FootBallLiveActivity activity;

    NoNetCareClickListener(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.noCareLayout.setVisibility(View.GONE);
        activity.myCareList.setVisibility(View.VISIBLE);
        // Builds the same key string as ListLoadListener and ScoreHandler, myCareListKey followed
        // by currentLotId, and passes false as they do.
        activity.loadMyCareScores(activity.myCareListKey + activity.currentLotId, false);
    }
}
