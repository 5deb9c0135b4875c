/*
 * Confirm-dialog callback for the order screen whose behaviour depends on confirmDialogFlag. OK
 * always deletes the selected teams and closes the screen; when the flag is set it first clears
 * the teams and resets the bet panel. Cancel clears the teams and closes the screen only when the
 * flag is clear.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.CommonPopWindow;

/**
 * Callback for generic confirm dialog.
 */
class OrderDialogListener implements CommonPopWindow.ConfirmDialogListener {
    final JcLqOrderActivity activity;

    OrderDialogListener(JcLqOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        if (activity.confirmDialogFlag) {
            activity.clearTeams();
            activity.resetBetPanel();
        }
        activity.deleteSelectedTeams();
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
        if (!activity.confirmDialogFlag) {
            activity.clearTeams();
            activity.finish();
        }
    }

    @Override
    public void OnDismiss() {
        // no-op
    }
}
