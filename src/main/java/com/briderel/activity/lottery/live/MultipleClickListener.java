/*
 * A Handler for the NBA live page that treats every message, whatever its what or contents, as a
 * refresh tick.
 */
package com.briderel.activity.lottery.live;

import android.os.Handler;
import android.os.Message;

/**
 * Each countdown tick refreshes the NBA live page; after the first load only the changes since
 * the last live response are asked for.
 */
class MultipleClickListener extends Handler {
    final NBABasketBallDirectBroadCast activity;

    MultipleClickListener(NBABasketBallDirectBroadCast activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks that arrive while the activity is finishing are dropped, so a closing page starts
        // no request.
        if (!activity.isFinishing()) {
            activity.refreshLiveData(false);
        }
    }
}
