/*
 * Forwards top-bar events to FuCai3D; picking a normal play stores its index and code, saves the
 * choice, then rebuilds the panels.
 */
package com.briderel.activity.lottery.fc3d;

import com.briderel.component.CommonLotteryTopLayout;

class TopLayoutListener implements CommonLotteryTopLayout.CommonTopViewClickListener {
    final FuCai3D fuCai3D;

    TopLayoutListener(FuCai3D fucai3d) {
        this.fuCai3D = fucai3d;
    }

    @Override
    public void onBackFinishClick() {
        fuCai3D.onExitRequested();
    }

    @Override
    public void onPtMethodSelected(int index, String selectMessage) {
        fuCai3D.playIndex = index;
        // Set before getMarketKey so the rebuild reads the new play.
        fuCai3D.playMethod = fuCai3D.playCodes[index];
        fuCai3D.savePlayCache();
        fuCai3D.getMarketKey();
    }

    @Override
    public void onDtMethodSelected(int index, String selectMessage) {

    }
}
