/*
 * Shows the phone field's clear icon while the field holds text and hides it when the field is
 * empty, checking again on every text change.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入监听. The clear icon shows while the field holds text.
 */
class CustomRateWatcher implements TextWatcher {
    final BindingPhoneActivity activity;

    CustomRateWatcher(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats only zero length as empty, so a field holding just a space
        // still shows the icon.
        if (TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
            activity.clearPhoneImage.setVisibility(View.GONE);
        } else {
            activity.clearPhoneImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
