/*
 * Keeps the old-password clear icon on the password-change page in step with the field.
 * onTextChanged re-reads the whole field through the activity instead of using the change
 * arguments, so the result depends only on the current text.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 原密码输入监听. The clear icon shows while the field holds text.
 */
class FormerPasswordWatcher implements TextWatcher {
    final UpdatePwdActivity activity;

    FormerPasswordWatcher(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an empty string hides the icon; a field holding a single space still shows it.
        if (TextUtils.isEmpty(activity.formerPasswordEdit.getText().toString())) {
            activity.clearFormerPasswordImage.setVisibility(View.GONE);
        } else {
            activity.clearFormerPasswordImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
