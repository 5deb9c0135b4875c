/*
 * Handles the gold exchange dialog for HighOrderDetail. Both buttons close it, and confirm passes
 * the entered data and record flag to submitWithPassword.
 */
package com.briderel.activity.buy.high;

import app.dialogs.GoldCashDialog;

class HighOrderPayCallback implements GoldCashDialog.CashCallback {

    final HighOrderDetail owner;

    HighOrderPayCallback(HighOrderDetail owner) {
        this.owner =  owner;
    }

    @Override
    public void onCancel() {
        owner.goldExchangeDialog.dismiss();
    }

    @Override
    public void onConfirm(String data, boolean record) {
        owner.goldExchangeDialog.dismiss();
        // Nothing is submitted when no user or no account is loaded.
        if(owner.userBean == null || owner.userBean.getUserAccountBean()==null)
            return;
        owner.submitWithPassword(data, record);
    }

}
