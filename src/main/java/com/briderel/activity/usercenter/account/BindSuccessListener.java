/*
 * Sends every way of closing BindPayPwdActivity's bind-success popup to one exit that returns the
 * result to the caller.
 */
package com.briderel.activity.usercenter.account;

import android.app.Activity;
import android.content.Intent;

import com.briderel.component.CommonPopWindow;

/**
 * 绑定成功提示: closing it by the button or by an outside touch leaves the page with RESULT_OK and
 * "hasPayPwd" "1", as the plain binding path does.
 */
class BindSuccessListener implements CommonPopWindow.ConfirmDialogListener {
    final BindPayPwdActivity activity;

    BindSuccessListener(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnOkClick() {
        leave();
    }

    @Override
    public void OnCancleClick() {
        leave();
    }

    @Override
    public void OnDismiss() {
        leave();
    }

    private void leave() {
        // The isFinishing check stops a second callback, such as a dismiss after a button press,
        // from setting the result and finishing a second time.
        if (!activity.isFinishing()) {
            Intent intent = new Intent();
            intent.putExtra("hasPayPwd", "1");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
