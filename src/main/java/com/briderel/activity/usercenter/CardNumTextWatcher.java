/*
 * Keeps the visibility of ChangeBankCardActivity's clear image matched to its card-number field,
 * checking the field again after every edit.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 银行卡号输入监听. The clear button shows while the field holds text.
 */
class CardNumTextWatcher implements TextWatcher {
    final ChangeBankCardActivity activity;

    CardNumTextWatcher(ChangeBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity's field is read rather than s, so only the field's current text decides.
        // GONE rather than INVISIBLE frees the image's layout space while the field is empty.
        if (TextUtils.isEmpty(activity.cardNumEdit.getText().toString())) {
            activity.clearBankNumImage.setVisibility(View.GONE);
        } else {
            activity.clearBankNumImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
