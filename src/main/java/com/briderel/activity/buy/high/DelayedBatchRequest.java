/*
 * A Runnable for IntelligentTrackingNumber. When run, it asks for the current batch again, then
 * passes a tip title and text to access$9000 on the same screen.
 */
package com.briderel.activity.buy.high;

class DelayedBatchRequest implements Runnable {

    final IntelligentTrackingNumber thiz;

    DelayedBatchRequest(IntelligentTrackingNumber intelligentTrackingNumber) {
        this.thiz = intelligentTrackingNumber;
    }

    @Override
    public void run() {
        // The new current period is requested first, and then the user is told it switched.
        thiz.requestCurrentBatch();
        IntelligentTrackingNumber.access$9000(thiz, "提示", "当前期已截止，已自动切换到下一期！");
    }
}
