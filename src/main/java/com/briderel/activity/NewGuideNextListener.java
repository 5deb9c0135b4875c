/*
 * Handles the message guide's next button the same way as a tap outside it. guideView is taken off
 * parentLayout and a new start guide takes its place, so guideView always names the guide on
 * screen.
 */
package com.briderel.activity;

import android.view.View;

/**
 * 新消息引导 下一步: the message guide gives way to the start guide.
 */
class NewGuideNextListener implements View.OnClickListener {

    final BuyActivity activity;

    NewGuideNextListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
        activity.guideView = activity.createStartGuide();
        activity.parentLayout.addView(activity.guideView);
    }
}
