/*
 * Focus listener of the check code field on the register page. It shares the page's clear buttons
 * and tip label, so gaining focus there leaves none of them showing.
 */
package com.briderel.activity.common.login;

import android.view.View;

/**
 * When focus is gained, hides both clear icons and the tip. Losing focus changes nothing.
 */
class CheckCodeFocusChangeListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    CheckCodeFocusChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus){
            activity.clearUserBtn.setVisibility(View.GONE);
            activity.clearPassBtn.setVisibility(View.GONE);
            activity.showTipsLable.setVisibility(View.GONE);
        }
    }
}
