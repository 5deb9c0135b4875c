/*
 * Drives the confirm pay-password clear icon on the pay-info page from typing, sharing that icon
 * with PayInfoPasswordConfirmFocusListener. Only onTextChanged acts, and it judges the field's
 * whole text after the edit, so deleting the last character (length 1 to 0) hides the icon.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 确认支付密码输入监听. The clear icon shows while the field holds text.
 */
class PayInfoPasswordConfirmTextWatcher implements TextWatcher {
    final BindPayInfoActivity activity;

    PayInfoPasswordConfirmTextWatcher(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.payPasswordConfirmEditText.getText().toString())) {
            activity.clearPayPasswordConfirmImage.setVisibility(View.GONE);
        } else {
            activity.clearPayPasswordConfirmImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
