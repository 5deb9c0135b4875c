/*
 * When a field on the login screen gains focus, both clear icons are hidden. Losing focus changes
 * nothing.
 */
package com.briderel.activity.common.login;

import android.view.View;

class UserLoginFocusHideListener implements View.OnFocusChangeListener {
    final UserLoginActivity activity;

    UserLoginFocusHideListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            activity.clearAccountImage.setVisibility(View.GONE);
            activity.clearPasswordImage.setVisibility(View.GONE);
        }
    }
}
