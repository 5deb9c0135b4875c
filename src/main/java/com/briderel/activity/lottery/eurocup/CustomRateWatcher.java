package com.briderel.activity.lottery.eurocup;

import android.view.View;

import app.dialogs.BetSitesPopup;

import com.briderel.model.LotteryBetSitesBean;

import java.util.List;

/**
 * 投注站图标: opens the site picker over the page; the chosen site comes back through the page's
 * onSelect.
 */
class CustomRateWatcher implements View.OnClickListener {
	final EuroCupOrdersActivity activity;
	final List<LotteryBetSitesBean> betSitesList;

	CustomRateWatcher(EuroCupOrdersActivity activity, List<LotteryBetSitesBean> betSitesList) {
		this.activity = activity;
		this.betSitesList = betSitesList;
	}

	@Override
	public void onClick(View v) {
		activity.popupDialog = new BetSitesPopup();
		activity.popupDialog.setCallback(activity);
		activity.popupDialog.showAt(activity, activity.mainLayout, betSitesList);
	}
}
