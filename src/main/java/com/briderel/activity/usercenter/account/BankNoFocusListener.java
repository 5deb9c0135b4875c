/*
 * Shows the clear button beside the bank card number field of CommonBindBankCardAndPayActivity
 * only while the field has focus and is not empty; on losing focus the button is always hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

class BankNoFocusListener implements View.OnFocusChangeListener {
    final CommonBindBankCardAndPayActivity activity;

    BankNoFocusListener(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(!TextUtils.isEmpty(activity.bankCardIdEdit.getText().toString())) {
                activity.clearBankNoImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearBankNoImage.setVisibility(View.GONE);
            }
        } else {
            // Hidden whatever the field holds once focus leaves.
            activity.clearBankNoImage.setVisibility(View.GONE);
        }

    }
}
