/*
 * Confirm-dialog listener for MySsqActivity whose OK, cancel and dismiss callbacks all have empty
 * bodies, so none of them triggers any further action.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

class EmptyDialogListener2 implements CommonPopWindow.ConfirmDialogListener {
    final MySsqActivity activity;

    EmptyDialogListener2(MySsqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
