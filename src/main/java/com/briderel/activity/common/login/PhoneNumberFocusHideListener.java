/*
 * When a field gains focus, this hides both clear icons and the tip text on the phone registration
 * screen. Losing focus leaves everything as it was.
 */
package com.briderel.activity.common.login;

import android.view.View;

class PhoneNumberFocusHideListener implements View.OnFocusChangeListener {
    final RegisterActivityPhoneNumber activity;

    PhoneNumberFocusHideListener(RegisterActivityPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            activity.imgClearUsername.setVisibility(View.GONE);
            activity.imgClearPassword.setVisibility(View.GONE);
            activity.tispText.setVisibility(View.GONE);
        }
    }
}
