package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

/**
 * Shows the username clear icon only while focused with text. Any focus change hides the tip.
 */
class RegisterFirstFieldFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterFirstFieldFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus && !TextUtils.isEmpty(activity.usernameEdit.getText().toString())){
            activity.clearUsernameImage.setVisibility(View.VISIBLE);
        }else{
            activity.clearUsernameImage.setVisibility(View.GONE);
        }

        activity.tipsText.setVisibility(View.GONE);
    }
}
