package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * 手机号焦点监听. The clear icon shows only while the field is focused and non-empty. Losing focus always
 * hides it.
 */
class BindPasswordCallback implements View.OnFocusChangeListener {
    final BindingPhoneActivity activity;

    BindPasswordCallback(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.phoneEdit.getText().toString())) {
            activity.clearPhoneImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearPhoneImage.setVisibility(View.GONE);
        }
    }
}
