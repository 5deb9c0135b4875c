/*
 * Opens a BetSitesPopup on click, anchored at the activity's sites image and filled from the list
 * given at construction.
 */
package com.briderel.activity.lottery.zc;

import android.view.View;

import app.dialogs.BetSitesPopup;

import java.util.List;

class SubmitClickListener implements android.view.View.OnClickListener {

	final ZcOrderActivity activity;
	final List betList;

	SubmitClickListener(ZcOrderActivity zcorderactivity, List list) {
		activity = zcorderactivity;
		betList = list;
	}

	@Override
	public void onClick(View view) {
		// Each click builds a fresh popup that replaces the one held in backPressHandler.
		activity.backPressHandler = new BetSitesPopup();
		activity.backPressHandler.setCallback(activity);
		activity.backPressHandler.showAt(activity, activity.lotteryBetSitesImage, betList);
	}
}
