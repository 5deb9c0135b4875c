/*
 * Forwards bottom-bar events to FuCai3D: the bet button clears every ball group and refreshes the
 * totals, and closing the bar submits.
 */
package com.briderel.activity.lottery.fc3d;

import com.briderel.component.BetBottomLayout;

class BottomLayoutListener implements BetBottomLayout.BetBottomListener {

    final FuCai3D fuCai3D;

    BottomLayoutListener(FuCai3D fucai3d) {
        this.fuCai3D = fucai3d;
    }

    @Override
    public void onBottomBetClick() {
        for (int i = 0; i < fuCai3D.ballGroups.length; i++) {
            fuCai3D.ballGroups[i].ballTable.clearAll();
        }
        // Set before refreshAll so that, with the count now zero, refreshAll puts the marketing
        // messages back on the bar.
        fuCai3D.isReady = true;
        fuCai3D.refreshAll();
    }

    @Override
    public void onBottomClose() {
        fuCai3D.onSubmitClick();
    }
}
