/*
 * Reacts to edits of the recharge amount. onTextChanged refreshes the clear icon, resets the
 * preset amount buttons and rebuilds the coupon hint, while afterTextChanged removes a leading
 * zero. Any exception in either method is printed, and the edit itself is kept.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.talnotec.information.R;

/**
 *  充值金额输入变化监听
 */
class RechargeAmountWatcher implements TextWatcher{

    final RechargeActivity activity;

    RechargeAmountWatcher(RechargeActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            activity.updateClearIcon();
            // Each preset button returns to the normal background and text color unless the text
            // equals its compared amount. The pairings, as written, are cashBtn50 with "50",
            // cashBtn100 with "200", cashBtn200 with "500" and cashBtn500 with "1000".
            if (!activity.rechargeNumEdit.getText().toString().equals("50")) {
                activity.cashBtn50.setBackgroundResource(R.drawable.common_btn_normal);
                activity.cashBtn50.setTextColor(activity.mContext.getResources().getColor(R.color.jc_xi_data_text));
            }
            if (!activity.rechargeNumEdit.getText().toString().equals("200")) {
                activity.cashBtn100.setBackgroundResource(R.drawable.common_btn_normal);
                activity.cashBtn100.setTextColor(activity.mContext.getResources().getColor(R.color.jc_xi_data_text));
            }
            if (!activity.rechargeNumEdit.getText().toString().equals("500")) {
                activity.cashBtn200.setBackgroundResource(R.drawable.common_btn_normal);
                activity.cashBtn200.setTextColor(activity.mContext.getResources().getColor(R.color.jc_xi_data_text));
            }
            if (!activity.rechargeNumEdit.getText().toString().equals("1000")) {
                activity.cashBtn500.setBackgroundResource(R.drawable.common_btn_normal);
                activity.cashBtn500.setTextColor(activity.mContext.getResources().getColor(R.color.jc_xi_data_text));
            }

            // The description is rebuilt from the current text only when a coupon is present, so
            // the hint follows each new amount.
            if (activity.couponInfo != null) {
                final String amount = activity.rechargeNumEdit.getText().toString();
                final String couponDescription = activity.buildCouponDescription(activity.couponInfo, amount);
                activity.showCouponDescription(couponDescription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void afterTextChanged(android.text.Editable s) {

        try {
            String t = s.toString();
            // A lone "0" is cleared and "0200" becomes "200". setText re-enters the watcher, which
            // strips any further leading zero on the next pass.
            if ((t.length() == 1 && t.startsWith("0"))) {
                activity.rechargeNumEdit.setText("");
            } else if (t.length() > 1 && t.startsWith("0")) {
                activity.rechargeNumEdit.setText(t.subSequence(1, t.length()));
            }
            activity.rechargeNumEdit.setSelection(t.length());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
