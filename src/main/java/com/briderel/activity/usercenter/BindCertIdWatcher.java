/*
 * Keeps the visibility of BindUserInfoActivity's ID-number clear button matched to the ID-number
 * field, checking the field again after every edit.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 身份证号输入监听. The clear button shows while the field holds text.
 */
class BindCertIdWatcher implements TextWatcher {
    final BindUserInfoActivity activity;

    BindCertIdWatcher(BindUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's field is read rather than s, so only the field's current text decides.
        // GONE rather than INVISIBLE frees the button's layout space while the field is empty.
        if (TextUtils.isEmpty(activity.certIdEdit.getText().toString())) {
            activity.clearCertIdBtn.setVisibility(View.GONE);
        } else {
            activity.clearCertIdBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
