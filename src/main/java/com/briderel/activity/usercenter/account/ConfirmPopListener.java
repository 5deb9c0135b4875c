/*
 * Handles UcfQuickPayConfirmActivity's result popup. Only OK acts, and cancel and dismiss leave
 * the page open.
 */
package com.briderel.activity.usercenter.account;

import android.app.Activity;

import com.briderel.component.CommonPopWindow;

class ConfirmPopListener implements CommonPopWindow.ConfirmDialogListener {
    final UcfQuickPayConfirmActivity activity;

    ConfirmPopListener(UcfQuickPayConfirmActivity ucfQuickPayConfirmActivity) {
        activity = ucfQuickPayConfirmActivity;
    }

    /**
     * Confirming always finishes. RESULT_OK is set only after a successful payment, so otherwise
     * the caller sees a cancel.
     */
    @Override
    public void OnOkClick() {
        // paymentSuccess is read at click time, so it must be set before OK is pressed.
        if(activity.paymentSuccess){
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }else {
            activity.finish();
        }
    }

    @Override
    public void OnCancleClick() {
    }

    @Override
    public void OnDismiss() {
    }
};
