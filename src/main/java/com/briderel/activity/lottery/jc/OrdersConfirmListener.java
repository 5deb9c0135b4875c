/*
 * Handles the orders confirm popup. Only OK does anything, opening the bind-pay screen through the
 * orders activity, while dismiss and cancel are ignored.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.CommonPopWindow;

class OrdersConfirmListener implements CommonPopWindow.ConfirmDialogListener {
    final JCOrdersActivity activity;

    OrdersConfirmListener(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDismiss() {

    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnOkClick() {
        activity.openBindPayActivity();
    }
}
