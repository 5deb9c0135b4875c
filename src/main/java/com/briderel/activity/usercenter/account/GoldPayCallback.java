package com.briderel.activity.usercenter.account;

import com.briderel.component.CommonPopWindow;

/**
 * 绑定支付密码提示: OK opens the pay-password binding; cancel and dismissal leave the list as it is.
 */
class GoldPayCallback implements CommonPopWindow.ConfirmDialogListener {
    final CommonBankCardListActivity activity;

    GoldPayCallback(CommonBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.openBindPayPage();
    }

    @Override
    public void OnCancleClick() {
        // Nothing to undo: the list stays as it is.
    }

    @Override
    public void OnDismiss() {
        // Nothing to undo: the list stays as it is.
    }
}
