/*
 * Runnable that asks OldK3 to restore its miss data when it runs.
 */
package com.briderel.activity.lottery.k3;

class K3RefreshTask implements Runnable {

    final OldK3 activity;

    K3RefreshTask(OldK3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restoreMissData();
    }
}
