/*
 * Blocks the thread it runs on for 500 ms, then posts a PullLineUpdater to the UI thread when the
 * pull view's context is an Activity. An interruption skips the update.
 */
package com.briderel.component;

import android.app.Activity;
import android.view.View;

class LookMoreDelayTask implements Runnable {
    final CustomPullView pullView;
    final View           targetView;

    LookMoreDelayTask(CustomPullView pullView, View targetView) {
        this.pullView = pullView;
        this.targetView = targetView;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            if (this.pullView.mContext instanceof Activity) {
                ((Activity) this.pullView.mContext).runOnUiThread(new PullLineUpdater(this));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
