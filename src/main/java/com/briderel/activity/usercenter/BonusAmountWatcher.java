/*
 * Watches the investment amount field as it is edited. It keeps the clear button in step with
 * whether the field is empty, strips a leading zero, and recomputes the bonus message from the
 * whole-number amount after every edit.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入投注金额
 */
 class BonusAmountWatcher implements TextWatcher{

    final BonusIncreasedActivity activity;

    BonusAmountWatcher(BonusIncreasedActivity activity){
        super();
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(activity.investmentEdit.getText().toString())) {
            activity.clearAmountBtn.setVisibility(View.GONE);
        } else {
            activity.clearAmountBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone "0" becomes empty and "05" becomes "5". Each setText re-enters this watcher with
        // the shortened text, so several leading zeros are stripped one per pass.
        try {
            String t = s.toString();
            if ((t.length() == 1 && t.startsWith("0"))) {
                activity.investmentEdit.setText("");
            } else if (t.length() > 1 && t.startsWith("0")) {
                activity.investmentEdit.setText(t.subSequence(1, t.length()));
            }
            activity.investmentEdit.setSelection(t.length());

        } catch (Exception e) {
            e.printStackTrace();
        }
        String buyNumStr = activity.investmentEdit.getText().toString();
        if (!TextUtils.isEmpty(buyNumStr)) {
            int investment = Integer.valueOf(activity.investmentEdit.getText().toString());
            // calculateBonus must run first because the message below reads the bonusAmount it
            // updates. For example, 150 produces the bonus text and 99 produces the fixed slogan.
            activity.calculateBonus(investment);
            if (investment < 100) {
                activity.bonusMessageText.setText("每一笔增值就离梦想更近一步");
            } else {
                StringBuffer sb = new StringBuffer("本次增值可获得");
                sb.append(activity.bonusAmount + "元彩金");
                activity.bonusMessageText.setText(sb);
            }
        }
    }
}
