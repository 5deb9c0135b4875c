package com.briderel.activity;

import com.briderel.component.CommonPopWindow;

/**
 * 客服热线提示框: both buttons only close the hint; a dismissal needs nothing more.
 */
class CustomProfitWatcher implements CommonPopWindow.ConfirmDialogListener {

    final PersonalActivity activity;

    CustomProfitWatcher(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void OnCancleClick() {
        activity.commonPopWindow.dismiss();
    }

    @Override
    public void OnDismiss() {
        // The window is already closed when this is called.
    }
}
