/*
 * Runs on the UI thread after the delay. If the target is the pull view's look-more line, it
 * either sets that line's visibility or switches its background to pullLineBg[1], depending on the
 * scroller position.
 */
package com.briderel.component;

class PullLineUpdater implements Runnable {
    final LookMoreDelayTask delayTask;

    PullLineUpdater(LookMoreDelayTask task) {
        this.delayTask = task;
    }

    @Override
    public void run() {
        if (this.delayTask.targetView == this.delayTask.pullView.lookMoreLine) {
            // The check reads the scroller's current Y at run time, after the delay, not when the
            // task was posted.
            if (this.delayTask.pullView.mScroller.getCurrY() < -5) {
                this.delayTask.targetView.setVisibility(0);
            } else {
                this.delayTask.pullView.lookMoreLine.setBackgroundResource(this.delayTask.pullView.pullLineBg[1]);
            }
        } else {
            this.delayTask.targetView.setVisibility(8);
        }
    }
}
