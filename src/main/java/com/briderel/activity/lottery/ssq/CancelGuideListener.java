/*
 * Close button of the 双色球 guide. It removes guideView from Ssq's rootLayout and changes nothing
 * else.
 */
package com.briderel.activity.lottery.ssq;

import android.view.View;

/**
 * 双色球引导 关闭按钮: removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class CancelGuideListener implements View.OnClickListener {
    final Ssq activity;

    CancelGuideListener(Ssq activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
    }
}
