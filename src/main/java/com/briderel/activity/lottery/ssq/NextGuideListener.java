/*
 * Click handler for the guide's next-step button: it removes guideView from the page's rootLayout,
 * the same step a click on the blank area takes.
 */
package com.briderel.activity.lottery.ssq;

import android.view.View;

/**
 * 双色球引导 下一步 (the guide has one page): removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class NextGuideListener implements View.OnClickListener {
    final Ssq activity;

    NextGuideListener(Ssq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
    }
}
