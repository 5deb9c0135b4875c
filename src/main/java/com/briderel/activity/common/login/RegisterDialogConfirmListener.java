package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * No action; the dialog button still dismisses the dialog.
 */
class RegisterDialogConfirmListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    RegisterDialogConfirmListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
