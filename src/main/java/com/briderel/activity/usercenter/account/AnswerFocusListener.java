/*
 * Shows the clear button of BindPayInfoActivity's answer field only while that field has focus and
 * holds text; losing focus always hides it.
 */
package com.briderel.activity.usercenter.account;

import android.text.TextUtils;
import android.view.View;

class AnswerFocusListener implements View.OnFocusChangeListener {
    final BindPayInfoActivity activity;

    AnswerFocusListener(BindPayInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            // An empty field keeps the button hidden even with focus, because there is nothing to
            // clear.
            if(!TextUtils.isEmpty(activity.answerEditText.getText().toString())) {
                activity.clearAnswerImage.setVisibility(View.VISIBLE);
            }else {
                activity.clearAnswerImage.setVisibility(View.GONE);
            }
        } else {
            activity.clearAnswerImage.setVisibility(View.GONE);
        }
    }
}
