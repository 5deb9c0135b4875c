/*
 * Applies play picks from the HappyPoker top bar to the host. Each handler copies the method name
 * and chooseType from the matching tab's arrays at childIndex and records playIndex and playTab (1
 * for puTong, 2 for danTuo). It then saves the play cache and calls getMarketKey. Only danTuo
 * picks update danTuoHint, so a puTong pick leaves the last hint in place.
 */
package com.briderel.activity.lottery.klpk;

import com.briderel.component.CommonHighLotteryTopLayout;

/**
 * HappyPoker 顶部栏监听器
 */
class HappyPokerTopListener implements CommonHighLotteryTopLayout.TopViewListener {

    private final HappyPoker host;

    HappyPokerTopListener(HappyPoker host) {
        this.host = host;
    }

    @Override
    public void onBackFinishClick() {
        host.onExitRequested();
    }

    @Override
    public void onPuTongPlaySelected(int childIndex, String text) {
        host.playMethod = host.puTongMethodNames[childIndex];
        host.playIndex = childIndex;
        host.playTab = 1;
        host.chooseType = host.puTongChooseTypes[childIndex];
        host.savePlayCache();
        host.getMarketKey();
    }

    @Override
    public void onDanTuoPlaySelected(int childIndex, String text) {
        host.playMethod = host.danTuoMethodNames[childIndex];
        host.playIndex = childIndex;
        host.playTab = 2;
        host.chooseType = host.danTuoChooseTypes[childIndex];
        host.danTuoHint = host.danTuoHints[childIndex];
        host.savePlayCache();
        host.getMarketKey();
    }
}
