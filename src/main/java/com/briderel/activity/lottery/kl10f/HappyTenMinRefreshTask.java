package com.briderel.activity.lottery.kl10f;

/**
 * HappyTenMin 刷新任务
 */
class HappyTenMinRefreshTask implements Runnable {

    private final HappyTenMin host;

    HappyTenMinRefreshTask(HappyTenMin host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Holds no state of its own and runs restoreMissData on whatever thread executes it.
        host.restoreMissData();
    }
}
