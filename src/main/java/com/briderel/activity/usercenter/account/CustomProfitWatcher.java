/*
 * Handles the pay-password dialog raised to unbind one bank card. The entered password goes with
 * the card fixed at construction to the activity's unbindCard. Either outcome closes bindDialog
 * first.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.PayPwdDialog;
import com.briderel.model.BankCardListBean;

/**
 * 解绑二次密码输入回调: the entered password unbinds cardBean; cancelling closes the dialog.
 */
class CustomProfitWatcher implements PayPwdDialog.PayPwdDialogCallback {
    final CommonBankCardListActivity activity;
    final BankCardListBean cardBean;

    CustomProfitWatcher(CommonBankCardListActivity activity, BankCardListBean cardBean) {
        this.activity = activity;
        this.cardBean = cardBean;
    }

    @Override
    public void onPasswordEntered(String password) {
        activity.bindDialog.dismiss();
        activity.unbindCard(cardBean, password);
    }

    @Override
    public void onCancelled() {
        activity.bindDialog.dismiss();
    }
}
