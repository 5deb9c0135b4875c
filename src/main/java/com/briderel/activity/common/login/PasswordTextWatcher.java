/*
 * One watcher serves both register pages. Each constructor captures that page's password field,
 * clear icon and tip view, and from then on the watcher works only on those three. The icon check
 * reads the captured field, not the text passed in.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 密码输入监听 of both register pages: the clear icon shows while the field holds text, and typing
 * hides the tip.
 */
class PasswordTextWatcher implements TextWatcher {
    /**
     * The three views are read from the page once, at construction, so the page must create them
     * before it builds this watcher.
     */
    final EditText passwordEdit;
    final View clearImage;
    final View tipsText;

    PasswordTextWatcher(RegisterActivity activity) {
        this.passwordEdit = activity.password_edit;
        this.clearImage = activity.clearPassBtn;
        this.tipsText = activity.showTipsLable;
    }

    PasswordTextWatcher(RegisterActivityPhoneNumber activity) {
        this.passwordEdit = activity.editPwd;
        this.clearImage = activity.imgClearPassword;
        this.tipsText = activity.tispText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: deleting the last character hides the clear icon, and typing one character
        // shows it again.
        if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            clearImage.setVisibility(View.GONE);
        } else {
            clearImage.setVisibility(View.VISIBLE);
        }
        tipsText.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
