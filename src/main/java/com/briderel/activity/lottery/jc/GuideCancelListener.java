/*
 * Click handler that removes the activity's guideView from its rootLayout; both fields belong to
 * JCBaseActivity and are read at click time.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

/**
 * 第一页引导 关闭按钮: removes the guide from the page. The flag written when it was shown keeps it from
 * coming back.
 */
class GuideCancelListener implements View.OnClickListener {
    final JCBaseActivity activity;

    GuideCancelListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
    }
}
