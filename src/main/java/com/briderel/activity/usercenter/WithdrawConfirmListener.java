/*
 * Handles the confirm dialog for a withdrawal. Only OK has an effect, which is to open the
 * bind-payment page; cancel and dismissal do nothing.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

 class WithdrawConfirmListener implements CommonPopWindow.ConfirmDialogListener {

    final WithdrawMoneyActivity activity;

    WithdrawConfirmListener(WithdrawMoneyActivity activity){
        super();
        this.activity = activity;
    }


    public void OnCancleClick() {

    }

    public void OnDismiss() {

    }

    public void OnOkClick() {
        activity.openBindPayPage();
    }
}
