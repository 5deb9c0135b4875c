/*
 * Handles focus for the confirmation pay-password field on the pay-info page, alongside
 * PayInfoPasswordConfirmTextWatcher, which drives the same icon from typing. The view passed in is
 * ignored; the field is always read through the activity.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 确认支付密码焦点监听. The clear icon shows only while the field is focused and non-empty. Losing focus always
 * hides it.
 */
class PayInfoPasswordConfirmFocusListener implements View.OnFocusChangeListener {
    final BindPayInfoActivity activity;

    PayInfoPasswordConfirmFocusListener(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.payPasswordConfirmEditText.getText().toString())) {
            activity.clearPayPasswordConfirmImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearPayPasswordConfirmImage.setVisibility(View.GONE);
        }
    }
}
