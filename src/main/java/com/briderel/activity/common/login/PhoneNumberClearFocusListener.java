/*
 * Shows the phone-number clear icon only while that field is focused and not empty; gaining focus
 * on an empty field keeps it hidden. The tip text is hidden on any focus change.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

class PhoneNumberClearFocusListener implements View.OnFocusChangeListener {
    final RegisterActivityPhoneNumber activity;

    PhoneNumberClearFocusListener(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus && !TextUtils.isEmpty(activity.editPhone.getText().toString())){
            activity.imgClearUsername.setVisibility(View.VISIBLE);
        }else{
            activity.imgClearUsername.setVisibility(View.GONE);
        }

        activity.tispText.setVisibility(View.GONE);
    }
}
