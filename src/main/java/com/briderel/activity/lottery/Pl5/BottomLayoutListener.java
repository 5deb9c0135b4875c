/*
 * Connects the bet bottom bar's confirm and clear buttons to the owning PaiLie5 screen, acting on
 * its ball groups and refresh logic.
 */
package com.briderel.activity.lottery.Pl5;

import com.briderel.component.BetBottomLayout;

class BottomLayoutListener implements BetBottomLayout.BetBottomListener {
    final PaiLie5 lottery;

    BottomLayoutListener(PaiLie5 activity) {
        lottery = activity;
    }

    @Override
    public void onConfirmBet() {
        // Confirm empties every row's selection, then sets isReady so that refreshAll can show the
        // marketing messages again once the count reads zero.
        int len = lottery.ballGroups.length;
        for (int i = 0; i < len; i++) {
            lottery.ballGroups[i].ballTable.clearSelection();
        }
        lottery.isReady = true;
        lottery.refreshAll();
    }

    @Override
    public void onClearBet() {
        lottery.onSubmitClick();
    }
}
