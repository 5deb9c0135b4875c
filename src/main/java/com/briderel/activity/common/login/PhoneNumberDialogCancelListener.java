/*
 * Button listener for a dialog on the phone registration screen. Its onClick is empty, so a press
 * is left entirely to the dialog's own handling.
 */
package com.briderel.activity.common.login;

import android.content.DialogInterface;

class PhoneNumberDialogCancelListener implements DialogInterface.OnClickListener {
    final RegisterActivityPhoneNumber activity;

    PhoneNumberDialogCancelListener(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
