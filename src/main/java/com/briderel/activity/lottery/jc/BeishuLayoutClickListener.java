/*
 * Passes a click on the row to beishuEdit through performClick, so whatever click handling that
 * field has runs as if it had been tapped.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * A tap anywhere on the multiple row acts as a tap on the multiple field, which opens its keyboard.
 */
class BeishuLayoutClickListener implements View.OnClickListener {
    final JCOrdersActivity activity;

    BeishuLayoutClickListener(JCOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.beishuEdit.performClick();
    }
}
