/*
 * Toggles the phone-number clear button as the number is edited, sharing submittedFlag with the
 * activity. beforeTextChanged raises the flag whenever the field is still empty. If the flag is
 * false and the field already held text, that one change only raises the flag and hides the
 * button; afterwards the button follows whether the field is empty.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class IssueTextWatcher implements TextWatcher {
    final CommonBindBankCardAndPayActivity activity;

    IssueTextWatcher(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if(TextUtils.isEmpty(activity.userMobileEdit.getText().toString())){
            activity.submittedFlag = true;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read again instead of using s, but both hold the new text by now.
        if(activity.submittedFlag) {
            if(TextUtils.isEmpty(activity.userMobileEdit.getText().toString())) {
                activity.clearPhoneNoImage.setVisibility(View.GONE);
            }else {
                activity.clearPhoneNoImage.setVisibility(View.VISIBLE);
            }
        }else {
            // The flag stays raised after this, so later edits take the branch above.
            activity.submittedFlag = true;
            activity.clearPhoneNoImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
