/*
 * Keeps the login screen's auto-login checkbox and the stored "auto_login" flag under "addInfo" in
 * line with the checked state it receives.
 */
package com.briderel.activity.common.login;

import android.widget.CompoundButton;

class UserLoginAutoLoginListener implements CompoundButton.OnCheckedChangeListener {
    final UserLoginActivity activity;

    UserLoginAutoLoginListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Calling setChecked with the state the box already has fires no further change
            // callback, so this does not loop if the listener sits on autoLoginCheck itself.
            activity.autoLoginCheck.setChecked(true);
            activity.shelw.putBoolean("addInfo", "auto_login",
                true);
        } else {
            activity.autoLoginCheck.setChecked(false);
            activity.shelw.putBoolean("addInfo", "auto_login",
                false);
        }
    }
}
