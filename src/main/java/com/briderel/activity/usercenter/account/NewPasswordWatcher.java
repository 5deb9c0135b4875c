/*
 * Updates the new-password clear icon on the password-change page after every edit, reading the
 * field's full text through the activity rather than from the change arguments. It works alongside
 * NewPasswordFocusListener, which hides the same icon whenever the field loses focus.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 新密码输入监听. The clear icon shows while the field holds text.
 */
class NewPasswordWatcher implements TextWatcher {
    final UpdatePwdActivity activity;

    NewPasswordWatcher(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.newPasswordEdit.getText().toString())) {
            activity.clearNewPasswordImage.setVisibility(View.GONE);
        } else {
            activity.clearNewPasswordImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
