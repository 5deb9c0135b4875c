/*
 * Every message to this Handler reloads all of BasketBallDirectBroadCast's data through
 * loadAllData.
 */
package com.briderel.activity.lottery.live;

import android.os.Handler;
import android.os.Message;

/**
 * Each countdown tick reloads the live text, the statistics and the line-up of the match.
 */
class TimerHandler extends Handler {
    final BasketBallDirectBroadCast activity;

    TimerHandler(BasketBallDirectBroadCast activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The tick is skipped once the activity is finishing.
        if (!activity.isFinishing()) {
            activity.loadAllData();
        }
    }
}
