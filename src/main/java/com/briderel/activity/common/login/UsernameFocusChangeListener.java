/*
 * Focus listener for RegisterActivity's username field that writes straight into the activity's
 * clearUserBtn and showTipsLable.
 */
package com.briderel.activity.common.login;

import android.text.TextUtils;
import android.view.View;

/**
 * Shows the username clear icon only while focused with text. Any focus change hides the tip.
 */
class UsernameFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    UsernameFocusChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The text is read from activity.username_edit, not from view, and losing focus hides the
        // icon even when text remains.
        if(hasFocus && !TextUtils.isEmpty(activity.username_edit.getText().toString())){
            activity.clearUserBtn.setVisibility(View.VISIBLE);
        }else{
            activity.clearUserBtn.setVisibility(View.GONE);
        }

        activity.showTipsLable.setVisibility(View.GONE);
    }
}
