/*
 * Keeps JoinDetailActivity's copies field in range and recomputes the order total after each edit.
 * Leading zeros are stripped, a lone zero becomes one, and values above the remaining share count
 * are capped. Then copies, totalAmount and the summary text are written back to the activity.
 */
package com.briderel.activity.lottery.join;

import android.text.Editable;
import android.text.TextWatcher;

import app.dialogs.ToastUtils;

class JoinCountWatcher implements TextWatcher {

    final JoinDetailActivity activity;

    JoinCountWatcher(JoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String remainNumStr = activity.editTextNum.getText().toString();
        String oldNum = s.toString();

        // A text of "0" becomes "1", and "05" becomes "5"; each setText runs this watcher again
        // with the new text.
        if (oldNum.length() == 1 && oldNum.startsWith("0")) {
            activity.editTextNum.setText("1");
        } else if (oldNum.length() > 1 && oldNum.startsWith("0")) {
            activity.editTextNum.setText(oldNum.subSequence(1, oldNum.length()));
        }

        if (oldNum != null && !"".equals(oldNum)) {

            // The cap never drops below one, so a remainNum of 0.4 casts to 0 and still gives a
            // cap of 1.
            int maxNum = Math.max(1, (int) activity.remainNum);
            if (Integer.valueOf(remainNumStr) > maxNum) {
                activity.editTextNum.setText(maxNum + "");
                if (activity.progressDialog == null) {
                    ToastUtils.showToast(activity.mContext, "您最多可购买" + maxNum + "份");
                }
            }
        }
        int num = 0;
        if (oldNum != null && !"".equals(oldNum)) {
            num = Integer.valueOf(activity.editTextNum.getText().toString());
        } else {
            // An empty field falls back to the hint as the number of copies.
            num = Integer.valueOf(activity.editTextNum.getHint().toString());
        }
        activity.copies = num;
        // For example, 3 copies at a unitAmount of 2 give totalAmount 6 and the text 3份*2元=6元.
        activity.totalAmount = num * activity.unitAmount;
        activity.heMaiMoney.setText(num + "份" + "*" + activity.unitAmount + "元=" + activity.totalAmount + "元");
    }
}
