/*
 * Watches the ID-number field on the real-name page and shows its clear icon while the field has
 * text. flagTwo, shared with IdCardFocusListener, decides whether a change may show the icon.
 * beforeTextChanged runs before onTextChanged for each edit, so a flag set in the first already
 * holds in the second.
 */
package com.briderel.activity.usercenter.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Toggles the ID-number clear icon, gated by the activity's flagTwo.
 */
class IdCardWatcher implements TextWatcher {
    final VerifiedRealNameActivity activity;

    IdCardWatcher(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Judged on the text before the edit. A field that already has text leaves flagTwo
        // unchanged, so if it is false this edit takes the arming branch below and the icon stays
        // hidden once.
        if(TextUtils.isEmpty(activity.personIdCardEdit.getText().toString())){
            activity.flagTwo = true;
        }
    }

    /**
     * While flagTwo is false, the first change only sets it and keeps the icon hidden. Typing into
     * an empty field sets it beforehand.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(activity.flagTwo){
            if(TextUtils.isEmpty(activity.personIdCardEdit.getText().toString())){
                activity.clearCertIdImage.setVisibility(View.GONE);
            }else {
                activity.clearCertIdImage.setVisibility(View.VISIBLE);
            }
        }else {
            activity.flagTwo = true;
            activity.clearCertIdImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
