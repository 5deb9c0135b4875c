/*
 * Works with BankNumFocusListener through the activity's shared flagThree to decide when the
 * bank-number clear icon may appear. The flag is only ever set true here, never cleared.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Toggles the bank-number clear icon, gated by the activity's flagThree.
 */
class BankNoWatcher implements TextWatcher {
    final VerifiedRealNameActivity activity;

    BankNoWatcher(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Example: typing "6" into an empty field sets flagThree here, so onTextChanged shows the
        // icon at once.
        if(TextUtils.isEmpty(activity.bankIdCardEdit.getText().toString())){
            activity.flagThree = true;
        }
    }

    /**
     * While flagThree is false, the first change only sets it and keeps the icon hidden. Typing
     * into an empty field sets it beforehand.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(activity.flagThree){
            if(TextUtils.isEmpty(activity.bankIdCardEdit.getText().toString())){
                activity.clearBankNumImage.setVisibility(View.GONE);
            }else {
                activity.clearBankNumImage.setVisibility(View.VISIBLE);
            }
        }else {
            activity.flagThree = true;
            // Example: if non-empty text replaces non-empty text while flagThree is false, for
            // instance through setText from code, the icon stays hidden and the next edit toggles
            // it.
            activity.clearBankNumImage.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
