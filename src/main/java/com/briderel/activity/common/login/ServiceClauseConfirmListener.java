/*
 * Second button listener of the service clause dialog in SetPasswordActivity. Its empty onClick
 * leaves the press to the dialog's default dismissal.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

class ServiceClauseConfirmListener implements DialogInterface.OnClickListener {
    final SetPasswordActivity activity;

    ServiceClauseConfirmListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
