/*
 * Strips spaces from the SetPasswordActivity password field as they arrive, editing the Editable
 * in place rather than resetting the whole text.
 */
package com.briderel.activity.common.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 密码输入监听 of the set-password page: spaces are not allowed in a password, so each one typed
 * or pasted is taken out again.
 */
class AnswerTextWatcher implements TextWatcher {
    final SetPasswordActivity activity;

    AnswerTextWatcher(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting from the Editable runs this watcher again, once per space removed.
        int index = s.toString().indexOf(' ');
        // Example: pasting "a b c" deletes the first space, the rerun deletes the second, and
        // "abc" is left.
        if (index >= 0) {
            s.delete(index, index + 1);
        }
    }
}
