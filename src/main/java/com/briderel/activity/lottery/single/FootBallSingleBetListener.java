/*
 * Handles the football single screen's bet bar: clearing goes through a confirmation dialog, and
 * add-bet goes straight to the activity's submitBet.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.BetBottomLayout;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

class FootBallSingleBetListener implements BetBottomLayout.BetBottomListener {
    final FootBallSingleActivity activity;

    FootBallSingleBetListener(FootBallSingleActivity activity) { this.activity = activity; }

    @Override
    public void onCleanClick() {
        if (activity.hasSelectedMatches()) {
            // This flag makes the shared exit dialog's OK handler clear the selected matches
            // instead of finishing the activity.
            activity.backPressed = true;
            activity.showExitDialog(activity.getResources().getString(R.string.toast_touzhu_title),
                    activity.getResources().getString(R.string.buy_alert_clean));
        } else {
            ToastUtils.showShort(activity, R.string.buy_jc_alert_no_select);
        }
    }

    @Override
    public void onAddBetClick() { activity.submitBet(); }
}
