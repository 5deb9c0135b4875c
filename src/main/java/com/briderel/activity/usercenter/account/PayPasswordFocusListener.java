/*
 * Focus side of the new pay-password clear icon on the pay-password page, paired with
 * PayPasswordTextWatcher. Both read the field through the activity, so each sees the same text
 * whichever view fired the event.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 新支付密码焦点监听. The clear icon shows only while the field is focused and non-empty. Losing focus always
 * hides it.
 */
class PayPasswordFocusListener implements View.OnFocusChangeListener {
    final BindPayPwdActivity activity;

    PayPasswordFocusListener(BindPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.editPayPassword.getText().toString())) {
            activity.clearPayPasswordImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearPayPasswordImage.setVisibility(View.GONE);
        }
    }
}
