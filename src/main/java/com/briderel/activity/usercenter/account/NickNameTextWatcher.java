/*
 * Shows or hides the nickname page's clear icon after each edit, based on the field's whole
 * current text read back through the activity; the change offsets passed in are ignored. Emptying
 * the field, by any change that fires the watcher, hides the icon again.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 昵称输入监听. The clear icon shows while the field holds text.
 */
class NickNameTextWatcher implements TextWatcher {
    final BindNickNameActivity activity;

    NickNameTextWatcher(BindNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.nickNameEditText.getText().toString())) {
            activity.clearNickNameImage.setVisibility(View.GONE);
        } else {
            activity.clearNickNameImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
