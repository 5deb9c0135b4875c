/*
 * Click handler that takes the guide overlay off the Ssq page by removing guideView from
 * rootLayout; it keeps only the page it acts on.
 */
package com.briderel.activity.lottery.ssq;

import android.view.View;

/**
 * 双色球引导 点击空白处: removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class GuideListener implements View.OnClickListener {
    final Ssq activity;

    GuideListener(Ssq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
    }
}
