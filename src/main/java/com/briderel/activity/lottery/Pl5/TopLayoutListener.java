/*
 * Sends top-bar clicks to PaiLie5. Back requests an exit, and a normal play choice switches
 * playIndex and playMethod, saves them, and rebuilds the panel.
 */
package com.briderel.activity.lottery.Pl5;

import com.briderel.component.CommonLotteryTopLayout;

class TopLayoutListener implements CommonLotteryTopLayout.CommonTopViewClickListener {
    final PaiLie5 lottery;

    TopLayoutListener(PaiLie5 activity) {
        lottery = activity;
    }

    @Override
    public void onBackFinishClick() {
        lottery.onExitRequested();
    }

    @Override
    public void onPtMethodSelected(int i, String cmd) {
        lottery.playIndex = i;
        // i must be a valid index into betCodes; getMarketKey clears the cached panels before
        // rebuilding them.
        lottery.playMethod = lottery.betCodes[i];
        lottery.savePlayCache();
        lottery.getMarketKey();
    }

    @Override
    public void onDtMethodSelected(int i, String cmd) {
    }
}
