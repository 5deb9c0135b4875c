/*
 * Runnable that calls requestPrizeData on the chart activity when it runs, unless the activity is
 * finishing by then.
 */
package com.briderel.activity.notice;

/**
 * Requests the prize data again while the newest draw still has no winning code.
 */
class DelayedRequestTask implements Runnable {
    final DigitalNoticeChartActivity activity;

    DelayedRequestTask(DigitalNoticeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.requestPrizeData();
        }
    }
}
