/*
 * Confirm-button listener for a dialog on the phone registration screen. onClick does nothing, so
 * a press only triggers the dialog's default behaviour.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

class PhoneNumberDialogConfirmListener implements DialogInterface.OnClickListener {
    final RegisterActivityPhoneNumber activity;

    PhoneNumberDialogConfirmListener(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
