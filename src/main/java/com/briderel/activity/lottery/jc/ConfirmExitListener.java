/*
 * Exit-dialog callbacks for JCBaseActivity. exitPending is read when OK is tapped, not when the
 * listener is built, so the flag's value at that moment picks the action.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.CommonPopWindow;

/**
 * 退出对话框监听器
 */
class ConfirmExitListener implements CommonPopWindow.ConfirmDialogListener {
    final JCBaseActivity activity;

    ConfirmExitListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        // OK clears the selection and stays on the page while exitPending is set; only otherwise
        // does it finish. Cancel and dismiss do nothing.
        if (activity.exitPending) {
            activity.clearSelection();
        } else {
            activity.finish();
        }
    }

    @Override
    public void OnCancleClick() {
        // No operation needed
    }

    @Override
    public void OnDismiss() {
        // No operation needed
    }
}
