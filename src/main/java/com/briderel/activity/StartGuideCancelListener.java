/*
 * The close button takes guideView off parentLayout and clears the field, so no guide stays
 * referenced.
 */
package com.briderel.activity;

import android.view.View;

/**
 * 开始引导 关闭按钮: removes the guide.
 */
class StartGuideCancelListener implements View.OnClickListener {

    final BuyActivity activity;

    StartGuideCancelListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
        activity.guideView = null;
    }
}
