/*
 * Shows the clear button of CommonBindBankCardAndPayActivity's phone-number field only while the
 * field has focus and holds text; on losing focus the button is always hidden.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

class PhoneNoFocusListener implements View.OnFocusChangeListener {
    final CommonBindBankCardAndPayActivity activity;

    PhoneNoFocusListener(CommonBindBankCardAndPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(!TextUtils.isEmpty(activity.userMobileEdit.getText().toString())) {
                activity.clearPhoneNoImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearPhoneNoImage.setVisibility(View.GONE);
            }
        } else {
            // Hidden whatever the field holds once focus leaves.
            activity.clearPhoneNoImage.setVisibility(View.GONE);
        }
    }
}
