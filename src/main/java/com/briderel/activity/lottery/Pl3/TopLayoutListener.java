/*
 * Routes top-bar events to the activity. Back requests exit. Choosing a standard play method
 * stores its index and the matching playTypeCodes entry, saves the choice, then rebuilds the bet
 * area through getMarketKey. The alternative-method callback does nothing.
 */
package com.briderel.activity.lottery.Pl3;

import com.briderel.component.CommonLotteryTopLayout;

class TopLayoutListener implements CommonLotteryTopLayout.CommonTopViewClickListener {
    final PaiLie3 activity;

    TopLayoutListener(PaiLie3 activity) {
        this.activity = activity;
    }

    @Override
    public void onBackFinishClick() {
        activity.onExitRequested();
    }

    @Override
    public void onPtMethodSelected(int menuIndex, String label) {
        activity.playIndex = menuIndex;
        activity.playMethod = activity.playTypeCodes[menuIndex];
        activity.savePlayCache();
        activity.getMarketKey();
    }

    @Override
    public void onDtMethodSelected(int menuIndex, String label) {
    }
}
