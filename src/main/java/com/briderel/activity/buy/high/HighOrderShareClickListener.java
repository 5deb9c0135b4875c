/*
 * On click, builds a new BetSitesPopup, makes HighOrderDetail its callback and shows it with the
 * activity's lotteryBetSites and the item list given at construction.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import app.dialogs.BetSitesPopup;

import java.util.List;

class HighOrderShareClickListener implements View.OnClickListener {

    final HighOrderDetail owner;
    final List items;

    HighOrderShareClickListener(HighOrderDetail HighOrderDetail, List items) {
        this.owner = HighOrderDetail;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // A fresh popup replaces backPopup on every click.
        owner.backPopup = new BetSitesPopup();
        owner.backPopup.setCallback(owner);
        owner.backPopup.showAt(owner, owner.lotteryBetSites, items);
    }
}
