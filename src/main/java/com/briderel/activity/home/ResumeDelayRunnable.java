/*
 * Runnable for StartActivity's delay that, when it fires, opens the main screen through
 * openMainActivity after checking isFinishing.
 */
package com.briderel.activity.home;

/**
 * 启动页停留结束后 进入主界面
 */
class ResumeDelayRunnable implements Runnable {

    final StartActivity activity;

    ResumeDelayRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The splash may have been closed (back key) while the delay was running.
        if (!activity.isFinishing()) {
            activity.openMainActivity();
        }
    }
}
