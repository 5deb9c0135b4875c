/*
 * The start guide's next button ends the tour: guideView is removed from parentLayout and set to
 * null, as close and an outside tap also do.
 */
package com.briderel.activity;

import android.view.View;

/**
 * 开始引导 下一步: the last step, so the guide is removed.
 */
class StartGuideNextListener implements View.OnClickListener {

    final BuyActivity activity;

    StartGuideNextListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
        activity.guideView = null;
    }
}
