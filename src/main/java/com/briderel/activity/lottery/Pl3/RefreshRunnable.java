/*
 * Wraps restoreMissData so that onBetReturn can hand it to runOnUiThread.
 */
package com.briderel.activity.lottery.Pl3;

class RefreshRunnable implements Runnable {
    final PaiLie3 activity;

    RefreshRunnable(PaiLie3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restoreMissData();
    }
}
