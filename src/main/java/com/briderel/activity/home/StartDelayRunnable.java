/*
 * Runnable for StartActivity that calls loadSecondImage when run, without the isFinishing check
 * that ResumeDelayRunnable makes.
 */
package com.briderel.activity.home;

/**
 * 启动页 1.5 秒后 显示第二张启动图
 */
class StartDelayRunnable implements Runnable {

    final StartActivity activity;

    StartDelayRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadSecondImage();
    }
}
