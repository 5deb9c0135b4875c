/*
 * Keeps UpdatePwdActivity's confirm-password clear icon visible only while that field holds text.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 再次输入密码监听. The clear icon shows while the field holds text.
 */
class ConfirmPasswordWatcher implements TextWatcher {
    final UpdatePwdActivity activity;

    ConfirmPasswordWatcher(UpdatePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's field is read rather than s, so only the field's current text decides.
        // GONE frees the icon's layout space once the field is emptied, for example when it is
        // cleared from code.
        if (TextUtils.isEmpty(activity.confirmPasswordEdit.getText().toString())) {
            activity.clearConfirmPasswordImage.setVisibility(View.GONE);
        } else {
            activity.clearConfirmPasswordImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
