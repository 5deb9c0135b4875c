/*
 * Confirm listener of the protocol dialog on the register page; like the cancel listener, a click
 * leaves the page's state as it is.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

/**
 * No action; the dialog button still dismisses the dialog.
 */
class ProtocolConfirmListener implements DialogInterface.OnClickListener {
    final RegisterActivity activity;

    ProtocolConfirmListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
