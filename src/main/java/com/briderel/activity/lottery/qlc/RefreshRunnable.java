/*
 * Posted by onBetReturn through runOnUiThread, so that restoreMissData runs on the UI thread.
 */
package com.briderel.activity.lottery.qlc;

class RefreshRunnable implements Runnable {
    final SevenFun sevenFun;

    RefreshRunnable(SevenFun sevenFun) {
        this.sevenFun = sevenFun;
    }

    @Override
    public void run() {
        this.sevenFun.restoreMissData();
    }
}
