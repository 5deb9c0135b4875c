/*
 * Runnable that repeats the current batch code request. It reads lotNo, goldLottery and requestTag
 * from the activity when it runs, not when it is posted, so the values current at that moment are
 * sent.
 */
package com.briderel.activity.notice;

/**
 * Asks again for the current batch code, as onResume does; the answer arrives in
 * onBatchCodeUpdated under requestTag.
 */
class DelayedRefreshTask implements Runnable {
    final DigitalNoticeChartActivity activity;

    DelayedRefreshTask(DigitalNoticeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A page that is finishing by then sends nothing.
        if (!activity.isFinishing()) {
            activity.lotteryService.requestCurrentBatchCode(activity.lotNo,
                    activity.publicMethod.getLotteryCategory(activity.goldLottery), activity.requestTag);
        }
    }
}
