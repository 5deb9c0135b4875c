/*
 * Handles a confirmation dialog from HighOrderDetail. OK opens the pay password binding only when
 * the action given at construction is bindpsw, and cancel and dismiss do nothing.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.CommonPopWindow;

class HighOrderBindPswDialogListener implements CommonPopWindow.ConfirmDialogListener {

    final HighOrderDetail owner;
    final String action;

    HighOrderBindPswDialogListener(HighOrderDetail owner, String action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void OnOkClick() {
        // Any other action string makes OK a no-op.
        if ("bindpsw".equals(action)) {
            owner.openBindPayPwd();
        }
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
