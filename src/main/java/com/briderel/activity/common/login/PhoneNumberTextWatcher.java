/*
 * Text watcher of the phone field on the phone-number register page. Unlike PasswordTextWatcher,
 * it reads the page's editPhone, imgClearUsername and tispText fields anew on every change.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号输入监听: the clear icon shows while the field holds text, and typing hides the tip.
 */
class PhoneNumberTextWatcher implements TextWatcher {
    final RegisterActivityPhoneNumber activity;

    PhoneNumberTextWatcher(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads editPhone's text rather than s, so the icon follows that field whatever
        // view the watcher is attached to. For example, clearing it hides the icon.
        if (TextUtils.isEmpty(activity.editPhone.getText().toString())) {
            activity.imgClearUsername.setVisibility(View.GONE);
        } else {
            activity.imgClearUsername.setVisibility(View.VISIBLE);
        }
        activity.tispText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
