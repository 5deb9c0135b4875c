/*
 * Receives the answers of the gold-cash password dialog on the tracking page. Cancel closes and
 * forgets the dialog. Confirm closes it unless zhuanrang is set, then passes the password and the
 * flag to submitGoldCharge on IntelligentTrackingNumber.
 */
package com.briderel.activity.buy.high;

import app.dialogs.GoldCashDialog;

class GoldCashPayCallback implements GoldCashDialog.CashCallback {

    final IntelligentTrackingNumber thiz;

    GoldCashPayCallback(IntelligentTrackingNumber intelligentTrackingNumber) {
        this.thiz = intelligentTrackingNumber;
    }

    @Override
    public void onCancel() {
        thiz.balanceDialog.dismiss();
        // Every path that closes the dialog also clears balanceDialog, so the field never holds a
        // dismissed dialog.
        thiz.balanceDialog = null;
    }

    @Override
    public void onConfirm(String password, boolean zhuanrang) {
        // With zhuanrang true the dialog stays open. The charge is submitted only once the user's
        // account bean is loaded.
        if (!zhuanrang) {
            thiz.balanceDialog.dismiss();
            thiz.balanceDialog = null;
        }
        if (thiz.userBean != null && thiz.userBean.getUserAccountBean() != null) {
            thiz.submitGoldCharge(password, zhuanrang);
        }
    }
}
