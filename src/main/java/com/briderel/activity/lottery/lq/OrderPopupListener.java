/*
 * Payment-password callback for the order screen: cancelling closes the balance dialog, and an
 * entered password is stored on the activity before the bet is submitted.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.PayPwdDialog;

/**
 * Callback for password dialog.
 */
class OrderPopupListener implements PayPwdDialog.PayPwdDialogCallback {
    final JcLqOrderActivity activity;

    OrderPopupListener(JcLqOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.balanceDialog.dismiss();
    }

    @Override
    public void onPasswordEntered(String password) {
        // A non-null progressDialog means an earlier request is still pending (OrderResultRunnable
        // sets it back to null), so a repeated password entry is ignored.
        if (activity.progressDialog == null) {
            activity.encPassword = password;
            activity.submitBet(true);
        }
    }
}
