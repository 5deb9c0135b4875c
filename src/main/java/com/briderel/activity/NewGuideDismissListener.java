/*
 * Handles a tap outside the message guide. The current guideView is removed from parentLayout, and
 * a new start guide from createStartGuide is added and stored in guideView.
 */
package com.briderel.activity;

import android.view.View;

/**
 * 新消息引导 点击空白处: the message guide gives way to the start guide as well.
 */
class NewGuideDismissListener implements View.OnClickListener {

    final BuyActivity activity;

    NewGuideDismissListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
        activity.guideView = activity.createStartGuide();
        activity.parentLayout.addView(activity.guideView);
    }
}
