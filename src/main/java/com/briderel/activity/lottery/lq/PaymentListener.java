/*
 * Cash-dialog callbacks for the order screen: both buttons close the dialog, and confirm goes on
 * to payWithPassword with the chosen pay model and auto top-up flag.
 */
package com.briderel.activity.lottery.lq;

import app.dialogs.GoldCashDialog;

/**
 * Cash dialog callbacks.
 */
class PaymentListener implements GoldCashDialog.CashCallback {
    final JcLqOrderActivity activity;

    PaymentListener(JcLqOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.goldCashDialog.dismiss();
    }

    @Override
    public void onConfirm(String payModel, boolean autoTopUp) {
        activity.goldCashDialog.dismiss();
        // Without a user bean or account bean, the payment stops here without any message once the
        // dialog has closed.
        if (activity.userBean == null || activity.userBean.getUserAccountBean() == null) {
            return;
        }
        activity.payWithPassword(payModel, autoTopUp);
    }
}
