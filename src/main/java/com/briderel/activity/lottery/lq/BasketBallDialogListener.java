/*
 * Confirm-dialog callback for the basketball screen: OK either clears the selected teams or closes
 * the activity, depending on exitFlag; cancel and dismiss do nothing.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.CommonPopWindow;

/**
 * Generic confirm dialog callback.
 */
class BasketBallDialogListener implements CommonPopWindow.ConfirmDialogListener {
    final BasketBallActivity activity;

    BasketBallDialogListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        // When exitFlag is true the screen stays open and only the selections are cleared.
        if (activity.exitFlag) {
            activity.clearSelectedTeams();
        } else {
            activity.finish();
        }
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
