/*
 * Connects the bottom bet bar to FootBallMainActivity. Clear asks for confirmation only when bets
 * are selected and otherwise shows a nothing-selected toast; bet goes straight to submitBet.
 */
package com.briderel.activity.lottery.zc;

import app.dialogs.ToastUtils;

import com.briderel.component.BetBottomLayout;
import com.talnotec.information.R;

class FootBallBetBottomListener implements BetBottomLayout.BetBottomListener {

	final FootBallMainActivity activity;

	FootBallBetBottomListener(FootBallMainActivity footballmainactivity) {
		activity = footballmainactivity;
	}

	@Override
	public void onClearClick() {
		// The flag is set before the selection check, so it is set whether or not anything is
		// selected.
		activity.isDataLoaded = true;
		if (activity.hasSelectedBets()) {
			activity.showExitConfirm(activity.getResources().getString(R.string.toast_touzhu_title), activity.getResources().getString(R.string.buy_alert_clean));
		} else {
			ToastUtils.showTextRes(activity, R.string.buy_jc_alert_no_select);
		}
	}

	@Override
	public void onBetClick() {
		activity.submitBet();
	}
}
