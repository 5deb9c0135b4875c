/*
 * Toggles the bank-card clear button as the card number is edited, sharing verifiedFlag with the
 * activity. beforeTextChanged raises the flag whenever the field is still empty. If the flag is
 * false and the field already held text, that one change only raises the flag and hides the
 * button; afterwards the button follows whether the field is empty.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class BankNoTextWatcher implements TextWatcher {
    final CommonBindBankCardAndPayActivity activity;

    BankNoTextWatcher(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(TextUtils.isEmpty(activity.bankCardIdEdit.getText().toString())){
            activity.verifiedFlag = true;
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read again here rather than using s, but both hold the new text at this
        // point.
        if(activity.verifiedFlag) {
            if(TextUtils.isEmpty(activity.bankCardIdEdit.getText().toString())) {
                activity.clearBankNoImage.setVisibility(View.GONE);
            }else {
                activity.clearBankNoImage.setVisibility(View.VISIBLE);
            }
        }else {
            // Once raised here, the flag stays true until the activity clears it, so later edits
            // take the branch above.
            activity.verifiedFlag = true;
            activity.clearBankNoImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
