/*
 * Ties the new-password clear icon on the password-change page to focus. NewPasswordWatcher
 * updates the same icon as the text changes, and whichever of the two runs last decides its
 * visibility.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * The new-password clear icon shows only while the field is focused and non-empty. Losing focus
 * always hides it.
 */
class NewPasswordFocusListener implements View.OnFocusChangeListener {
    final UpdatePwdActivity activity;

    NewPasswordFocusListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // Whitespace counts as text here: a field holding one space still shows the icon.
            if(!TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())) {
                activity.clearNewPasswordImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearNewPasswordImage.setVisibility(View.GONE);
            }
        } else {
            activity.clearNewPasswordImage.setVisibility(View.GONE);
        }
    }
}
