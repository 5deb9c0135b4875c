/*
 * Closes the start screen when any button of the dialog it is attached to is pressed; which button
 * is ignored.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    FinishDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
