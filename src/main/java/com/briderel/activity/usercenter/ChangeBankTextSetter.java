/*
 * Fills the bank-name TextView once a bank is picked in BindBankPopWindow and restyles it in the
 * same step. It switches the text to the jc_xi_data_text color and to size 15, which
 * setTextSize(float) reads as scaled pixels.
 */
package com.briderel.activity.usercenter;

import android.widget.TextView;

import com.briderel.component.BindBankPopWindow;
import com.talnotec.information.R;

class ChangeBankTextSetter implements  BindBankPopWindow.BankNameListener {

    final ChangeBankCardActivity activity;
    final TextView view;

    ChangeBankTextSetter(ChangeBankCardActivity activity, TextView textView)
    {
        super();
        this.activity = activity;
        view = textView;
    }

    public void onSelected(String bankName)
    {
        view.setText(bankName);
        view.setTextColor(activity.getResources().getColor(R.color.jc_xi_data_text));
        view.setTextSize(15F);
    }
}
