/*
 * Focus handling for the pay-password field on the pay-info page, paired with
 * PayInfoPasswordTextWatcher on the same icon. Both read the field through the activity rather
 * than from the event's arguments.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 支付密码焦点监听. The clear icon shows only while the field is focused and non-empty. Losing focus always
 * hides it.
 */
class PayInfoPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayInfoActivity activity;

    PayInfoPasswordFocusListener(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.payPasswordEditText.getText().toString())) {
            activity.clearPayPasswordImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearPayPasswordImage.setVisibility(View.GONE);
        }
    }
}
