/*
 * On each click, creates a new BetSitesPopup and stores it on the activity as pendingDialog, with
 * the activity as its callback. The popup is shown at the bet-sites icon with the list given at
 * construction.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;

import java.util.List;

import app.dialogs.BetSitesPopup;

/**
 * Shows the bet sites popup.
 */
class OrderSelectClickListener implements View.OnClickListener {
    final JcLqOrderActivity activity;
    final List list;

    OrderSelectClickListener(JcLqOrderActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        activity.pendingDialog = new BetSitesPopup();
        activity.pendingDialog.setCallback(activity);
        activity.pendingDialog.showAt(activity, activity.lotteryBetSitesIcon, list);
    }
}
