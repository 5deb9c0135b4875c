/*
 * Copies the bank-name text that BindBankPopWindow reports into the TextView given at
 * construction; the stored activity is not used by the callback.
 */
package com.briderel.activity.usercenter.account;

import android.widget.TextView;

import com.briderel.component.BindBankPopWindow;

class BankNameTextListener implements BindBankPopWindow.BankNameListener {
    final VerifiedRealNameActivity activity;
    final TextView textView;

    BankNameTextListener(VerifiedRealNameActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTextResult(String bankNameColorText) {
        textView.setText(bankNameColorText);
    }
}
