/*
 * On click, swaps the guide overlay in the root layout: the current guideView is removed, then the
 * view from createNextGuideView() is added.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

class ViewReplaceListener implements View.OnClickListener {
    final JCBaseActivity activity;

    ViewReplaceListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rootLayout.removeView(activity.guideView);
        activity.rootLayout.addView(activity.createNextGuideView());
    }
}
