/*
 * Handles the pay-password dialog for JoinDetailActivity. An entered password shows a loading
 * dialog and starts VerifyPayPasswordTask with the user number and that password, and cancelling
 * dismisses the bet confirmation dialog.
 */
package com.briderel.activity.lottery.join;

import com.briderel.component.PayPwdDialog;

class JoinDetailPayListener implements PayPwdDialog.PayPwdDialogCallback {

    final JoinDetailActivity activity;

    JoinDetailPayListener(JoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.progressDialog = activity.publicMethod.showLoadingDialog(activity.mContext);
        activity.new VerifyPayPasswordTask().execute(new String[]{activity.userNo, password});
    }

    @Override
    public void onCancelled() {
        activity.betConfirmDialog.dismiss();
    }
}
