/*
 * Answers the confirm popup of JCOrdersActivity. OK deletes the selected teams and finishes, first
 * clearing the selections and resetting the calculator when askSaveOnExit is set; Cancel clears
 * and finishes only when askSaveOnExit is false.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.CommonPopWindow;

/**
 * 订单对话框监听器
 */
class OrdersDialogListener implements CommonPopWindow.ConfirmDialogListener {
    final JCOrdersActivity activity;

    OrdersDialogListener(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        if (activity.askSaveOnExit) {
            activity.clearSelectedTeams();
            activity.resetCalculator();
        }
        activity.deleteSelectedTeams();
        activity.finish();
    }

    @Override
    public void OnCancleClick() {
        // With askSaveOnExit set, Cancel leaves the screen open.
        if (!activity.askSaveOnExit) {
            activity.clearSelectedTeams();
            activity.finish();
        }
    }

    @Override
    public void OnDismiss() {
    }
}
