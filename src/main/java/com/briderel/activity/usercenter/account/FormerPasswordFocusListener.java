/*
 * Shows the clear button of UpdatePwdActivity's former-password field only while the field has
 * focus and holds text; on losing focus the button is always hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

class FormerPasswordFocusListener implements View.OnFocusChangeListener {
    final UpdatePwdActivity activity;

    FormerPasswordFocusListener(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // With focus but an empty field, the button stays hidden.
            if(!TextUtils.isEmpty(activity.formerPasswordEdit.getText().toString())) {
                activity.clearFormerPasswordImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearFormerPasswordImage.setVisibility(View.GONE);
            }
        } else {
            activity.clearFormerPasswordImage.setVisibility(View.GONE);
        }
    }
}
