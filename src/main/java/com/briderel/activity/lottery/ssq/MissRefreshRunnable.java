/*
 * Runs restoreMissData on the main thread after onBetReturn has parsed miss values.
 */
package com.briderel.activity.lottery.ssq;

/** 在主线程中刷新遗漏值的小球显示 */
class MissRefreshRunnable implements Runnable {
    final Ssq ssq;

    MissRefreshRunnable(Ssq owner) {
        ssq = owner;
    }

    @Override
    public void run() {
        ssq.restoreMissData();
    }
}
