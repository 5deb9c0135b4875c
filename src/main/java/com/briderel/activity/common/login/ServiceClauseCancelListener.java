/*
 * Button listener for the service clause dialog in SetPasswordActivity. onClick is empty, so
 * pressing the button only lets the dialog close.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

class ServiceClauseCancelListener implements DialogInterface.OnClickListener {
    final SetPasswordActivity activity;

    ServiceClauseCancelListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
