/*
 * Click handler that opens a fresh BetSitesPopup anchored at lotteryBetSitesIcon and showing
 * matchList, and stores it in backPressHandler with the activity as its callback.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

import app.dialogs.BetSitesPopup;

import java.util.List;

class BetDialogClickListener implements View.OnClickListener {
    final JCOrdersActivity activity;
    final List matchList;

    BetDialogClickListener(JCOrdersActivity activity, List list) {
        this.activity = activity;
        this.matchList = list;
    }

    @Override
    public void onClick(View v) {
        // Each click builds a new popup and overwrites the previous reference.
        activity.backPressHandler = new BetSitesPopup();
        activity.backPressHandler.setCallback(activity);
        activity.backPressHandler.showAt(activity, activity.lotteryBetSitesIcon, matchList);
    }
}
