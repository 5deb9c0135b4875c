/*
 * Click handler for the guide's blank area; it removes the activity's guideView from rootLayout,
 * both fields being read when the click arrives.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第一页引导 点击空白处: removes the guide from the page. The flag written when it was shown keeps it from
 * coming back.
 */
class GuideDismissListener implements View.OnClickListener {
    final JCBaseActivity activity;

    GuideDismissListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
    }
}
