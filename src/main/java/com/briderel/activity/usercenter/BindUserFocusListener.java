/*
 * Controls clearRealNameBtn from focus changes on realNameEdit. It shows the button only when the
 * field gains focus with text present, and hides it with GONE in every other case.
 */
package com.briderel.activity.usercenter;

import android.text.TextUtils;
import android.view.View;

 class BindUserFocusListener  implements View.OnFocusChangeListener {

    final BindUserInfoActivity activity;

    BindUserFocusListener(BindUserInfoActivity activity){
        super();
        this.activity = activity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus
                && !TextUtils.isEmpty(activity.realNameEdit.getText().toString())) {
            activity.clearRealNameBtn.setVisibility(View.VISIBLE);
        } else {
            activity.clearRealNameBtn.setVisibility(View.GONE);
        }

    }
}
