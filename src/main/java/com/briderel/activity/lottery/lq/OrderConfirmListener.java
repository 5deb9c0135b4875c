/*
 * Confirm-dialog callback for the order screen: OK opens the bind-pay screen, while cancel and
 * dismiss do nothing.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.CommonPopWindow;

/**
 * Callback for confirm dialog.
 */
class OrderConfirmListener implements CommonPopWindow.ConfirmDialogListener {
    final JcLqOrderActivity activity;

    OrderConfirmListener(JcLqOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.openBindPayActivity();
    }

    @Override
    public void OnCancleClick() {
        // no-op
    }

    @Override
    public void OnDismiss() {
        // no-op
    }
}
