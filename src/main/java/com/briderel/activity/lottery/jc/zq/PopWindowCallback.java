/*
 * Forwards the confirm button of a CommonPopWindow to the activity's pay password binding screen
 * and ignores the other two callbacks.
 */
package com.briderel.activity.lottery.jc.zq;

import com.briderel.component.CommonPopWindow;

/**
 * Buttons of the bind-pay-password tip: OK opens the binding screen; cancel and dismiss do nothing.
 */
class PopWindowCallback implements CommonPopWindow.ConfirmDialogListener {
    final PrizeOptimizationActivity activity;

    PopWindowCallback(PrizeOptimizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.openPayPasswordBinding();
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
}
