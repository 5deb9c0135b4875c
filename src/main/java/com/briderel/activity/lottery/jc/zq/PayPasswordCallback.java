/*
 * Receives the result of the pay password dialog for PrizeOptimizationActivity. An entered
 * password is kept on the activity and the bet is submitted with submitBet(true).
 */
package com.briderel.activity.lottery.jc.zq;

import com.briderel.component.PayPwdDialog;

/**
 * 投注确认对话框: the entered pay password goes with the bet; cancelling closes the dialog.
 */
class PayPasswordCallback implements PayPwdDialog.PayPwdDialogCallback {
    final PrizeOptimizationActivity activity;

    PayPasswordCallback(PrizeOptimizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        // Stored before submitBet(true) is called, so the value is on the activity when the
        // submission starts.
        activity.encPassword = password;
        activity.betConfirmDialog.dismiss();
        activity.submitBet(true);
    }

    @Override
    public void onCancelled() {
        activity.betConfirmDialog.dismiss();
    }
}
