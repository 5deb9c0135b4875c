/*
 * Shows clearAmountImage only while withdrawalNumEdit has focus and holds text, and hides it with
 * GONE otherwise. WithdrawAmountWatcher updates the same icon as the text changes.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

// 提现焦点监听
 class WithdrawFocusListener implements View.OnFocusChangeListener {

    final WithdrawMoneyActivity activity;

    WithdrawFocusListener(WithdrawMoneyActivity activity){
        super();
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(activity.withdrawalNumEdit.getText().toString())) {
            activity.clearAmountImage.setVisibility(View.VISIBLE);
        } else {
            activity.clearAmountImage.setVisibility(View.GONE);
        }
    }
}
