package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

 /**
  * Both buttons only dismiss the popup; this listener triggers no other action.
  */
 class WithdrawPopupListener implements CommonPopWindow.ConfirmDialogListener {

    final private WithdrawMoneyActivity activity;

    WithdrawPopupListener(WithdrawMoneyActivity activity){
        super();
        this.activity = activity;
    }

    public void OnCancleClick() {
        activity.commonPopWindow.dismiss();
    }

    public void OnDismiss() {

    }

    public void OnOkClick() {
        activity.commonPopWindow.dismiss();
    }
}
