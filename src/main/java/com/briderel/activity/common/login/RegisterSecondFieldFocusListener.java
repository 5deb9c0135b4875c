package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

/**
 * The clear icon shows only while focused and the checked field has text. Every focus change,
 * gained or lost, hides the tip.
 */
class RegisterSecondFieldFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterSecondFieldFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus && !TextUtils.isEmpty(activity.usernameEdit.getText().toString())){
            activity.clearPasswordImage.setVisibility(View.VISIBLE);
        }else{
            activity.clearPasswordImage.setVisibility(View.GONE);
        }

        activity.tipsText.setVisibility(View.GONE);
    }
}
