/*
 * Passes the bet bottom bar's callbacks to the owning JCBaseActivity. Showing orders goes straight
 * to the activity. The toast callback sets exitPending and raises a clear-selection alert when
 * matches are selected, and otherwise shows a no-selection toast.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.BetBottomLayout;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

class BetBottomListener implements BetBottomLayout.BetBottomListener {
    final JCBaseActivity activity;

    BetBottomListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showOrders() {
        activity.openOrders();
    }

    @Override
    public void showToast() {
        if (activity.hasSelectedMatches()) {
            activity.exitPending = true;
            activity.showAlertPopup(activity.getResources().getString(R.string.toast_touzhu_title),
                    activity.getResources().getString(R.string.buy_alert_clean));
        } else {
            ToastUtils.showToast(activity, R.string.buy_jc_alert_no_select);
        }
    }
}
