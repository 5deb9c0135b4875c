/*
 * Opens a new bet-sites popup on each click, with the activity as its callback and the list given
 * at construction.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

import java.util.List;

import app.dialogs.BetSitesPopup;

class SingleOrderShowListener implements View.OnClickListener {
    final SingleOrderActivity activity;
    final List list;

    SingleOrderShowListener(SingleOrderActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // Replacing popupHelper keeps the activity's reference on the popup now shown.
        activity.popupHelper = new BetSitesPopup();
        activity.popupHelper.setCallback(activity);
        activity.popupHelper.showAt(activity, activity.lotteryBetSites, list);
    }
}
