/*
 * On any dialog button, opens the main screen, shows a network-unavailable toast, then closes the
 * start screen, in that order.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;

import app.dialogs.ToastUtils;

class NetworkErrorDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    NetworkErrorDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openMainActivity();
        ToastUtils.show(activity, "网络不可用");
        activity.finish();
    }
}
