/*
 * Shows or hides VerifiedRealNameActivity's bank-number clear icon when focus changes, working
 * with BankNoWatcher through flagThree.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus on a non-empty field shows the icon and sets flagThree, so the next edit toggles the icon
 * rather than hiding it.
 */
class BankNumFocusListener implements View.OnFocusChangeListener {
    final VerifiedRealNameActivity activity;

    BankNumFocusListener(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(!TextUtils.isEmpty(activity.bankIdCardEdit.getText().toString())) {
                activity.flagThree = true;
                activity.clearBankNumImage.setVisibility(View.VISIBLE);
            }else {
                // An empty field leaves flagThree as it is, because BankNoWatcher's
                // beforeTextChanged sets it when the first character is typed.
                activity.clearBankNumImage.setVisibility(View.GONE);
            }
        } else {
            // Losing focus always hides the icon, whatever the text, and flagThree keeps its
            // value.
            activity.clearBankNumImage.setVisibility(View.GONE);
        }

    }
}
