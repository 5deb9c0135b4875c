/*
 * Normalises the withdrawal amount as it is typed and toggles its clear icon. Every correction
 * calls setText, which re-enters this watcher with the corrected text.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * *
 * 提现金额输入框监听
 */
class WithdrawAmountWatcher implements TextWatcher {

    final WithdrawMoneyActivity activity;

    WithdrawAmountWatcher(WithdrawMoneyActivity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // amountFormatted marks one text change made by formatting. That change hides the icon
            // and resets the flag, instead of setting visibility from the text.
            if (!activity.amountFormatted) {
                if (TextUtils.isEmpty(activity.withdrawalNumEdit.getText().toString())) {
                    activity.clearAmountImage.setVisibility(View.GONE);
                } else {
                    activity.clearAmountImage.setVisibility(View.VISIBLE);
                }
            } else {
                activity.amountFormatted = false;
                activity.clearAmountImage.setVisibility(View.GONE);
            }

            // Keeps at most two decimals. For example, "12.345" has 3 digits after the dot and is
            // cut to "12.34".
            if ((s.toString().contains(".")) && (s.length() - 1 - s.toString().indexOf(".") > 2)) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.withdrawalNumEdit.setText(s);
                activity.withdrawalNumEdit.setSelection(s.length());
            }

            // A bare "." becomes "0.", with the cursor placed after the dot.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                activity.withdrawalNumEdit.setText(s);
                activity.withdrawalNumEdit.setSelection(2);
            }

            // A leading zero followed by a digit collapses back to "0", so "05" becomes "0" while
            // "0.5" is kept.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    activity.withdrawalNumEdit.setText(s.subSequence(0, 1));
                    activity.withdrawalNumEdit.setSelection(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
