/*
 * Turns any message it receives into a reload of the held FootBallScoresActivity, whatever the
 * message carries.
 */
package com.briderel.activity.lottery.live;

import android.os.Handler;
import android.os.Message;

/**
 * Each countdown tick of the score service reloads the live scores, but only while the unfinished
 * tab (0) is showing; finished and followed matches do not change on their own.
 */
class CurrentScoreHandler extends Handler {
    final FootBallScoresActivity activity;

    CurrentScoreHandler(FootBallScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // isFinishing keeps a closing activity from reloading, and any exception from the
            // reload is printed and dropped.
            if (activity.currentTab == 0 && !activity.isFinishing()) {
                activity.reloadCurrentTab();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
