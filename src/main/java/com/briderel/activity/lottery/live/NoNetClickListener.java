/*
 * Swaps the score tab's no-network layout back for the header and the score list, then reloads the
 * scores under buildScoresKey().
 */
package com.briderel.activity.lottery.live;

import android.view.View;

/**
 * A tap on the no-network layout of the score tab hides it and loads the scores again.
 */
class NoNetClickListener implements View.OnClickListener {
    final FootBallLiveActivity activity;

    NoNetClickListener(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three visibility changes happen before the load, so the list is already showing
        // while the request runs.
        activity.noBetLayout.setVisibility(View.GONE);
        activity.topHeaderView.setVisibility(View.VISIBLE);
        activity.liveScoreList.setVisibility(View.VISIBLE);
        activity.loadScores(activity.buildScoresKey(), false);
    }
}
