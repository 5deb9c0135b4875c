/*
 * Calls the HappyPoker host's restoreMissData each time it runs, keeping no state of its own.
 */
package com.briderel.activity.lottery.klpk;

/**
 * HappyPoker 刷新任务
 */
class HappyPokerRefreshTask implements Runnable {

    private final HappyPoker host;

    HappyPokerRefreshTask(HappyPoker host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.restoreMissData();
    }
}
