/*
 * Lets ElevenSelectFive.onBetReturn post restoreMissData through runOnUiThread after new miss
 * values are cached.
 */
package com.briderel.activity.lottery.elevenXuanFive;

/**
 * ElevenSelectFive 刷新任务: runs restoreMissData on the thread that runs it.
 */
class ElevenSelectFiveRefreshTask implements Runnable {

    private final ElevenSelectFive host;

    ElevenSelectFiveRefreshTask(ElevenSelectFive host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.restoreMissData();
    }
}
