/*
 * Connects the login screen's confirmation popup to the activity. OK delegates to
 * handleDialogConfirm, while cancel and dismiss do nothing.
 */
package com.briderel.activity.common.login;

import com.briderel.component.CommonPopWindow;

class UserLoginDialogListener implements CommonPopWindow.ConfirmDialogListener {
    final UserLoginActivity activity;

    UserLoginDialogListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.handleDialogConfirm();
    }

    @Override
    public void OnCancleClick() {

    }

    @Override
    public void OnDismiss() {

    }
}
