/*
 * Forwards bottom-bar events to the PaiLie3 activity: clearing empties every ball group's
 * selection, re-arms isReady so refreshAll may show the marketing messages again, and redraws,
 * while betting calls onSubmitClick.
 */
package com.briderel.activity.lottery.Pl3;

import com.briderel.component.BetBottomLayout;

class BottomLayoutListener implements BetBottomLayout.BetBottomListener {
    final PaiLie3 activity;

    BottomLayoutListener(PaiLie3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClearClick() {
        for (int i = 0; i < activity.ballGroups.length; i++) {
            activity.ballGroups[i].panel.clearSelection();
        }
        activity.isReady = true;
        activity.refreshAll();
    }

    @Override
    public void onBetClick() {
        activity.onSubmitClick();
    }
}
