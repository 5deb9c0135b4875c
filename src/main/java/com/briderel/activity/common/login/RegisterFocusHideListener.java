package com.briderel.activity.common.login;

import android.view.View;

/**
 * When focus is gained, hides both clear icons and the tip. Losing focus changes nothing.
 */
class RegisterFocusHideListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterFocusHideListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            activity.clearUsernameImage.setVisibility(View.GONE);
            activity.clearPasswordImage.setVisibility(View.GONE);
            activity.tipsText.setVisibility(View.GONE);
        }
    }
}
