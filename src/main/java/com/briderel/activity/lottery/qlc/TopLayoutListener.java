/*
 * Relays top-bar events to SevenFun. Choosing a play sets playTab and playIndex to the 1-based
 * tab, picks playMethod from playTypes, saves the play cache and rebuilds the bet panels through
 * getMarketKey. A tab outside playTypes throws and is only printed. Back calls onExitRequested.
 */
package com.briderel.activity.lottery.qlc;

import com.briderel.component.CommonDigitalLotteryTopLayout;

//玩法切换及返回的回调
class TopLayoutListener
        implements CommonDigitalLotteryTopLayout.CommonTopViewListener {
    final SevenFun sevenFun;

    TopLayoutListener(SevenFun sevenFun) {
        this.sevenFun = sevenFun;
    }

    @Override
    public void onPlayMethodSelected(int playTab, String playName) {
        try {
            sevenFun.playTab = playTab;
            sevenFun.playIndex = playTab;
            sevenFun.playMethod = sevenFun.playTypes[(playTab - 1)];
            sevenFun.savePlayCache();
            sevenFun.getMarketKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackFinish() {
        this.sevenFun.onExitRequested();
    }
}
