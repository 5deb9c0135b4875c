/*
 * Shows the account clear icon on the login screen only while the account field has focus and
 * contains text. Losing focus, or focusing an empty field, hides it.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

class UserLoginAccountClearFocusListener implements View.OnFocusChangeListener {
    final UserLoginActivity activity;

    UserLoginAccountClearFocusListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus && !TextUtils.isEmpty(activity.accountEdit.getText().toString())){
            activity.clearAccountImage.setVisibility(View.VISIBLE);
        }else{
            activity.clearAccountImage.setVisibility(View.GONE);
        }
    }
}
