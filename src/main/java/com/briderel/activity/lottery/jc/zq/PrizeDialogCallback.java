/*
 * Receives the gold-cash dialog's buttons for the prize optimization screen. Cancel just closes
 * the dialog, while confirm closes it and submits the chosen charge option.
 */
package com.briderel.activity.lottery.jc.zq;

import app.dialogs.GoldCashDialog;

class PrizeDialogCallback implements GoldCashDialog.CashCallback {
    final PrizeOptimizationActivity activity;

    PrizeDialogCallback(PrizeOptimizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.goldcashChargeDialog.dismiss();
    }

    @Override
    public void onConfirm(String which, boolean used) {
        activity.goldcashChargeDialog.dismiss();
        // Submission is skipped silently when the user or account data is absent.
        if (activity.userBean != null && activity.userBean.getUserAccountBean() != null) {
            activity.submitWithChargeAmount(which, used);
        }
    }
}
