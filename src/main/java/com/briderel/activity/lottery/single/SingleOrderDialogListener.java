/*
 * Pay-password dialog callbacks: cancel dismisses the dialog, and an entered password is stored
 * and submitted with submitBet(true).
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.PayPwdDialog;

class SingleOrderDialogListener implements PayPwdDialog.PayPwdDialogCallback {
    final SingleOrderActivity activity;

    SingleOrderDialogListener(SingleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.payDialog.dismiss();
    }

    @Override
    public void onPasswordEntered(String password) {
        // A non-null progressDialog means a submission is running, so the password is ignored to
        // avoid a duplicate submit.
        if (activity.progressDialog == null) {
            activity.encPassword = password;
            activity.submitBet(true);
        }
    }
}
