/*
 * Callback for JoinDetailActivity's confirm dialog: OK sends the user on to bind a pay password,
 * while cancel and dismiss do nothing.
 */
package com.briderel.activity.lottery.join;

import com.briderel.component.CommonPopWindow;

class JoinDetailConfirmListener implements CommonPopWindow.ConfirmDialogListener {

    final JoinDetailActivity activity;

    JoinDetailConfirmListener(JoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.goToBindPayPassword();
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
