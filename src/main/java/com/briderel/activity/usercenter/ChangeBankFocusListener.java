/*
 * Shows clearBankNumImage only while cardNumEdit has focus and holds text. It hides the image with
 * GONE whenever the field loses focus, or when the field is empty as it gains focus.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

class ChangeBankFocusListener implements android.view.View.OnFocusChangeListener
{

    final ChangeBankCardActivity activity;

    ChangeBankFocusListener(ChangeBankCardActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus)
    {
        if(hasFocus && !TextUtils.isEmpty(activity.cardNumEdit.getText().toString()))
            activity.clearBankNumImage.setVisibility(View.VISIBLE);
        else
            activity.clearBankNumImage.setVisibility(View.GONE);
    }
}
