/*
 * Shows the password clear icon on the phone registration screen only while the password field has
 * focus and holds text. The tip text is hidden on every focus change, whether focus is gained or
 * lost.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

class PhoneCodeClearFocusListener implements View.OnFocusChangeListener {
    final RegisterActivityPhoneNumber activity;

    PhoneCodeClearFocusListener(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus && !TextUtils.isEmpty(activity.editPwd.getText().toString())){
            activity.imgClearPassword.setVisibility(View.VISIBLE);
        }else{
            activity.imgClearPassword.setVisibility(View.GONE);
        }

        activity.tispText.setVisibility(View.GONE);
    }
}
