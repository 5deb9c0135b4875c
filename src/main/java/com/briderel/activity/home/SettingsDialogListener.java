/*
 * On any dialog button, opens a device settings screen and then closes the start screen.
 */
package com.briderel.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

class SettingsDialogListener implements DialogInterface.OnClickListener {

    final StartActivity activity;

    SettingsDialogListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Above API level 10 the general settings screen opens; on level 10 and below, the
        // wireless settings screen opens instead.
        if (Build.VERSION.SDK_INT > 10) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        } else {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
        activity.finish();
    }
}
