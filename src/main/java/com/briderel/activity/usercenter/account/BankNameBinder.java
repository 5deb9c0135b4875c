/*
 * Listener that copies the bank name chosen in the bank-selection popup straight into the TextView
 * it was built with, replacing the field's previous text.
 */
package com.briderel.activity.usercenter.account;

import android.widget.TextView;

import com.briderel.component.BindBankPopWindow;

class BankNameBinder implements BindBankPopWindow.BankNameListener {
    final BindBankCardAndPayActivity activity;
    final TextView targetView;

    BankNameBinder(BindBankCardAndPayActivity activity, TextView targetView) {
        this.activity = activity;
        this.targetView = targetView;
    }

    @Override
    public void onBankNameSelected(String s) {
        targetView.setText(s);
    }
}
