/*
 * A Handler on FootBallLiveActivity that treats every message as a refresh tick and reloads either
 * the scores or the followed matches.
 */
package com.briderel.activity.lottery.live;

import android.os.Handler;
import android.os.Message;

/**
 * Each countdown tick reloads the tab that is showing, on the UI thread.
 */
class ScoreHandler extends Handler {
    final FootBallLiveActivity activity;

    ScoreHandler(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A tick that arrives after the activity has started finishing does nothing.
        if (activity.isFinishing()) {
            return;
        }
        // Uses the same keys as ListLoadListener: buildScoresKey() for tab 0, and myCareListKey
        // plus currentLotId for any other tab.
        if (activity.tabIndex == 0) {
            activity.loadScores(activity.buildScoresKey(), false);
        } else {
            activity.loadMyCareScores(activity.myCareListKey + activity.currentLotId, false);
        }
    }
}
