/*
 * Focus listener of the register page's password field. It drives the same clearPassBtn and
 * showTipsLable that the text watcher and the check code listener use.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

/**
 * The clear icon shows only while focused and the checked field has text. Every focus change,
 * gained or lost, hides the tip.
 */
class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    PasswordFocusChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Example: leaving a filled field hides the icon, and returning to it shows the icon
        // again.
        if(hasFocus && !TextUtils.isEmpty(activity.password_edit.getText().toString())){
            activity.clearPassBtn.setVisibility(View.VISIBLE);
        }else{
            activity.clearPassBtn.setVisibility(View.GONE);
        }

        activity.showTipsLable.setVisibility(View.GONE);
    }
}
