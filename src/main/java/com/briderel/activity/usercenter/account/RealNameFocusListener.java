/*
 * Shows the clear button of VerifiedRealNameActivity's real-name field only while the field has
 * focus and holds text; on losing focus the button is always hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

class RealNameFocusListener implements View.OnFocusChangeListener {
    final VerifiedRealNameActivity activity;

    RealNameFocusListener(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // With focus but empty text, the button stays hidden.
            if(!TextUtils.isEmpty(activity.realNameEdit.getText().toString())) {
                activity.clearRealNameImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearRealNameImage.setVisibility(View.GONE);
            }
        } else {
            activity.clearRealNameImage.setVisibility(View.GONE);
        }
    }
}
