/*
 * Handles the pay-password dialog for JoinActivity. An entered password shows a loading dialog and
 * runs VerifyPasswordTask with that password and the user number read from shellRW's addInfo
 * store, which defaults to an empty string. Cancelling dismisses the dialog.
 */
package com.briderel.activity.lottery.join;

import com.briderel.component.PayPwdDialog;

class JoinPayListener implements PayPwdDialog.PayPwdDialogCallback {

    final JoinActivity activity;

    JoinPayListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
        activity.new VerifyPasswordTask().execute(new String[]{activity.shellRW.getString("addInfo", "userno", ""), password});
    }

    @Override
    public void onCancelled() {
        activity.payPwdDialog.dismiss();
    }
}
