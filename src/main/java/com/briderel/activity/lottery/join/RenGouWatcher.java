/*
 * After every edit of the subscribed share count, recomputes JoinActivity's share inputs through
 * updateShareInput, as BaoDiWatcher does.
 */
package com.briderel.activity.lottery.join;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 认购份数输入监听: every change re-checks both share counts and the amount due.
 */
class RenGouWatcher implements TextWatcher {

    final JoinActivity activity;

    RenGouWatcher(JoinActivity activity) {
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
        activity.updateShareInput();
    }
}
