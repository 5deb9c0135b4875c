/*
 * Reruns PaiLie5.restoreMissData; posted with runOnUiThread after a successful bet return.
 */
package com.briderel.activity.lottery.Pl5;

class RefreshRunnable implements Runnable {
    final PaiLie5 lottery;

    RefreshRunnable(PaiLie5 activity) {
        lottery = activity;
    }

    @Override
    public void run() {
        lottery.restoreMissData();
    }
}
