/*
 * Callback of the gold cash dialog: both buttons dismiss balanceDialog, and confirm submits a gold
 * bet with the chosen amounts and single flag only when userBean and its account bean are present.
 */
package com.briderel.activity.lottery.jc;

import app.dialogs.GoldCashDialog;

/**
 * 请求回调处理器
 */
class RequestCallback implements GoldCashDialog.CashCallback {
    final JCOrdersActivity activity;

    RequestCallback(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.balanceDialog.dismiss();
    }

    @Override
    public void onConfirm(String amounts, boolean isSingleChecked) {
        activity.balanceDialog.dismiss();
        // Without a user account the dialog just closes.
        if (activity.userBean != null && activity.userBean.getUserAccountBean() != null) {
            activity.submitGoldBet(amounts, isSingleChecked);
        }
    }
}
