/*
 * A step on the owner's delayed-loading schedule that decides whether scheduleDelayedReset is
 * called once more. dialogShowCount is the last msForwardOppose that HighLotteryScreen stored.
 */
package com.briderel.activity.buy.high;

class MissLoadingRunnable implements Runnable {
    final ZixuanAndJiXuan owner;

    MissLoadingRunnable(ZixuanAndJiXuan owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reschedules only while isDelayedLoading holds and dialogShowCount is below 450.
        if (owner.isDelayedLoading && owner.dialogShowCount < 450)
            owner.scheduleDelayedReset();
    }
}
