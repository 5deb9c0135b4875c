/*
 * Closes the start screen when the dialog it is attached to is cancelled, for example by the back
 * key.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {

    final StartActivity activity;

    ExitCancelListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
