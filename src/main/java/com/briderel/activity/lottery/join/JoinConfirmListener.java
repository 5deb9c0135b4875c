/*
 * Callback for JoinActivity's confirm dialog: pressing OK sends the user on to bind a pay
 * password, while cancel and dismiss do nothing.
 */
package com.briderel.activity.lottery.join;

import com.briderel.component.CommonPopWindow;

class JoinConfirmListener implements CommonPopWindow.ConfirmDialogListener {

    final JoinActivity activity;

    JoinConfirmListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.goBindPayPassword();
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
