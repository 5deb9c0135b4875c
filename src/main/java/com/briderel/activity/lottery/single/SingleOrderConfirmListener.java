/*
 * Handles the order screen's confirm dialog: OK opens the pay password setup, while cancel and
 * dismiss do nothing.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.CommonPopWindow;

class SingleOrderConfirmListener implements CommonPopWindow.ConfirmDialogListener {
    final SingleOrderActivity activity;

    SingleOrderConfirmListener(SingleOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.openPayPasswordSetup();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
