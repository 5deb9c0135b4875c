/*
 * Watches the real-name field on the verification page and shows its clear icon while the field
 * has text, with flagOne deciding whether a change may show it. beforeTextChanged runs before
 * onTextChanged for each edit, so a flag set in the first already holds in the second.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Toggles the real-name clear icon, gated by the activity's flagOne.
 */
class RealNameWatcher implements TextWatcher {
    final VerifiedRealNameActivity activity;

    RealNameWatcher(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Judged on the text before the edit. A field that already has text leaves flagOne
        // unchanged, so if it is false the edit takes the arming branch below and the icon stays
        // hidden once.
        if(TextUtils.isEmpty(activity.realNameEdit.getText().toString())){
            activity.flagOne = true;
        }
    }

    /**
     * While flagOne is false, the first change only sets it and keeps the icon hidden. Typing into
     * an empty field sets it beforehand.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(activity.flagOne){
            if(TextUtils.isEmpty(activity.realNameEdit.getText().toString())){
                activity.clearRealNameImage.setVisibility(View.GONE);
            }else {
                activity.clearRealNameImage.setVisibility(View.VISIBLE);
            }
        }else {
            activity.flagOne = true;
            activity.clearRealNameImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
