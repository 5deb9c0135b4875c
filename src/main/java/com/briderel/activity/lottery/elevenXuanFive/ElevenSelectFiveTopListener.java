/*
 * Forwards top-bar events to ElevenSelectFive. Back calls onExitRequested, a regular menu item
 * calls selectPlay with tab 1, and a dantuo item calls it with tab 2. The item id is used as the
 * index into that play list, and methodName is ignored.
 */
package com.briderel.activity.lottery.elevenXuanFive;

import com.briderel.component.CommonLotteryTopLayout;

/**
 * ElevenSelectFive 顶部栏监听器: back leaves the screen, a menu item switches the play.
 */
class ElevenSelectFiveTopListener implements CommonLotteryTopLayout.CommonTopViewClickListener {

    private final ElevenSelectFive host;

    ElevenSelectFiveTopListener(ElevenSelectFive host) {
        this.host = host;
    }

    @Override
    public void onBackFinishClick() {
        host.onExitRequested();
    }

    @Override
    public void onPtMethodSelected(int selectItemId, String methodName) {
        host.selectPlay(1, selectItemId);
    }

    @Override
    public void onDtMethodSelected(int selectItemId, String methodName) {
        host.selectPlay(2, selectItemId);
    }
}
