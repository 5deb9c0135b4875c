/*
 * Shows the password clear icon on the login screen only when the password field is focused and
 * not empty. Any other focus change hides it.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

class UserLoginPasswordClearFocusListener implements View.OnFocusChangeListener {
    final UserLoginActivity activity;

    UserLoginPasswordClearFocusListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus && !TextUtils.isEmpty(activity.passwordEdit.getText().toString())){
            activity.clearPasswordImage.setVisibility(View.VISIBLE);
        }else{
            activity.clearPasswordImage.setVisibility(View.GONE);
        }
    }
}
