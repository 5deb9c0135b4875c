/*
 * Shows the ID-number clear icon on focus only when the field already holds text, and hides it on
 * blur. It shares flagTwo with IdCardWatcher on the same activity.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

/**
 * Focus on a non-empty field shows the icon and sets flagTwo, so the next edit toggles the icon
 * rather than hiding it.
 */
class IdCardFocusListener implements View.OnFocusChangeListener {
    final VerifiedRealNameActivity activity;

    IdCardFocusListener(VerifiedRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(!TextUtils.isEmpty(activity.personIdCardEdit.getText().toString())) {
                // Setting flagTwo here means the first edit after focusing updates the icon
                // instead of only arming the flag.
                activity.flagTwo = true;
                activity.clearCertIdImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearCertIdImage.setVisibility(View.GONE);
            }
        } else {
            activity.clearCertIdImage.setVisibility(View.GONE);
        }
    }
}
