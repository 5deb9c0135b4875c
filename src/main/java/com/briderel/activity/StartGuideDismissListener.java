/*
 * A tap outside the start guide removes guideView from parentLayout and sets it to null, the same
 * end state as the close button.
 */
package com.briderel.activity;

import android.view.View;

/**
 * 开始引导 点击空白处: removes the guide.
 */
class StartGuideDismissListener implements View.OnClickListener {

    final BuyActivity activity;

    StartGuideDismissListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
        activity.guideView = null;
    }
}
