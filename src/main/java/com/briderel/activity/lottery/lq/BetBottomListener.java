/*
 * Bridges BasketBallActivity's bottom bar. The bet button either opens a confirm dialog or shows a
 * toast, and the order button opens the order.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.BetBottomLayout;
import com.talnotec.information.R;

import app.dialogs.ToastUtils;

/**
 * Bottom bar callbacks.
 */
class BetBottomListener implements BetBottomLayout.BetBottomListener {
    final BasketBallActivity activity;

    BetBottomListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBetClick() {
        // Setting exitFlag to true makes BasketBallDialogListener's OK clear the selection instead
        // of closing the screen.
        if (activity.hasSelection()) {
            // exitFlag is set before the dialog is shown, so whichever OK handler runs next
            // already sees it as true.
            activity.exitFlag = true;
            activity.showExitConfirm(
                    activity.getResources().getString(R.string.toast_touzhu_title),
                    activity.getResources().getString(R.string.buy_alert_clean));
        } else {
            // When nothing is selected, no dialog opens and exitFlag keeps its previous value.
            ToastUtils.showToastRes(activity, R.string.buy_jc_alert_no_select);
        }
    }

    @Override
    public void onOpenOrder() {
        activity.openOrder();
    }
}
