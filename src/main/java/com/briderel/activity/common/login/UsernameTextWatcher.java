/*
 * Text watcher for RegisterActivity's username field that does all its work in onTextChanged; the
 * before and after callbacks are empty.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 用户名输入监听: the clear icon shows while the field holds text, and typing hides the tip.
 */
class UsernameTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    UsernameTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads activity.username_edit rather than s, so deleting the last character hides the
        // icon on that same keystroke, and typing the first one shows it.
        if (TextUtils.isEmpty(activity.username_edit.getText().toString())) {
            activity.clearUserBtn.setVisibility(View.GONE);
        } else {
            activity.clearUserBtn.setVisibility(View.VISIBLE);
        }
        activity.showTipsLable.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
