/*
 * Blank-area handler for the second guide page; it removes the activity's guideView from
 * rootLayout, both read when the click arrives.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第二页引导 点击空白处: removes the guide from the page. The flag written when it was shown keeps it from
 * coming back.
 */
class NextGuideDismissListener implements View.OnClickListener {
    final JCBaseActivity activity;

    NextGuideDismissListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
    }
}
