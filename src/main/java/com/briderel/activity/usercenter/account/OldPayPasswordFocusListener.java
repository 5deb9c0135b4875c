/*
 * Runs on the pay-password page beside OldPayPasswordTextWatcher, which drives the same icon from
 * text changes; this listener corrects the icon whenever focus moves in or out. Both read the
 * field through the activity, not from the view argument.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 原支付密码焦点监听. The clear icon shows only while the field is focused and non-empty. Losing focus always
 * hides it.
 */
class OldPayPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayPwdActivity activity;

    OldPayPasswordFocusListener(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.editOldPayPassword.getText().toString())) {
            activity.clearOldPayPasswordImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearOldPayPasswordImage.setVisibility(View.GONE);
        }
    }
}
