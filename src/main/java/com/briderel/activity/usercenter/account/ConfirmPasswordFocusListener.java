/*
 * Shows the clear button of UpdatePwdActivity's confirm-password field only while the field has
 * focus and holds text; on losing focus the button is always hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
    final UpdatePwdActivity activity;

    ConfirmPasswordFocusListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // With focus but empty text, the button stays hidden.
            if(!TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString())) {
                activity.clearConfirmPasswordImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearConfirmPasswordImage.setVisibility(View.GONE);
            }
        } else {
            activity.clearConfirmPasswordImage.setVisibility(View.GONE);
        }
    }
}
