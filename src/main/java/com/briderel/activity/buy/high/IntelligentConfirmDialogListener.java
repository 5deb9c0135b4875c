/*
 * Handles a confirm dialog on IntelligentTrackingNumber. OK acts only when the listener was built
 * with enabled true, and every dismissal sets canGenerate back to true.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.component.CommonPopWindow;

/**
 * 确定取消Dialog监听
 */
class IntelligentConfirmDialogListener implements CommonPopWindow.ConfirmDialogListener {
    final IntelligentTrackingNumber owner;
    final boolean enabled;

    IntelligentConfirmDialogListener(IntelligentTrackingNumber owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void OnOkClick() {
        if (enabled) {
            // On tab 2, OK hides that tab's list, shows readjustmentLayout and refreshes the tab
            // state; on any other tab it starts the bet.
            if (owner.currentTab == 2) {
                owner.listViews[2].setVisibility(View.GONE);
                owner.readjustmentLayout.setVisibility(View.VISIBLE);
                owner.updateTabState(owner.currentTab);
            } else {
                owner.startBet();
            }
        }
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss(){
        // SlidingPageChangeListener ignores page changes while canGenerate is false, so dismissing
        // unblocks tab switching.
        owner.canGenerate = true;
    }
}
