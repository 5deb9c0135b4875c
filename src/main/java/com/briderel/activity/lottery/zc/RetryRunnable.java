/*
 * Delayed task that repeats the issue-list request for the position it was built with.
 */
package com.briderel.activity.lottery.zc;

/**
 * Asks again for the issue list a minute after a failed or empty answer, for the same position.
 */
class RetryRunnable implements Runnable {
    final FootBallMainActivity activity;
    final int defaultPosition;

    RetryRunnable(FootBallMainActivity activity, int defaultPosition) {
        this.activity = activity;
        this.defaultPosition = defaultPosition;
    }

    @Override
    public void run() {
        // A page that is already closing by the time the minute passes sends no request.
        if (!activity.isFinishing()) {
            activity.requestBatchCode(defaultPosition);
        }
    }
}
