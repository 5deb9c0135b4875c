/*
 * Runnable that triggers one Ssc lottery data refresh each time it runs.
 */
package com.briderel.activity.lottery.ssc;

class SscRefreshRunnable implements Runnable {
    final Ssc ssc;

    SscRefreshRunnable(Ssc ssc) { this.ssc = ssc; }

    @Override
    public void run() {
        ssc.refreshLotteryData();
    }
}
