/*
 * Cancel listener of the protocol dialog on the register page; a click changes no state on the
 * page.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * No action; the dialog button still dismisses the dialog.
 */
class ProtocolCancelListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    ProtocolCancelListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
