/*
 * Receives the chosen bank from BindBankPopWindow for CommonBindBankCardAndPayActivity. Only the
 * target TextView is used; the stored activity is never read.
 */
package com.briderel.activity.usercenter.account;

import android.widget.TextView;

import com.briderel.component.BindBankPopWindow;

/**
 * Writes the text returned by the bank popup into the TextView passed at construction.
 */
class BankSelectedListener implements BindBankPopWindow.BankNameListener {
    final CommonBindBankCardAndPayActivity activity;
    final TextView textView;

    BankSelectedListener(CommonBindBankCardAndPayActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTextResult(String bankNameColorText) {
        // The text replaces any earlier choice and is shown exactly as passed.
        textView.setText(bankNameColorText);
    }
}
