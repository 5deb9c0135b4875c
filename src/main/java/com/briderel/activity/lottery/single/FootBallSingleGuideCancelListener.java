/*
 * Close button of the single-match guide. It removes guideView from mainFrameLayout, the same
 * removal that the blank-area and next listeners do.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

/**
 * 单场引导 关闭按钮: removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class FootBallSingleGuideCancelListener implements View.OnClickListener {
    final FootBallSingleActivity activity;

    FootBallSingleGuideCancelListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the view is taken out of the frame; no other state is changed.
        activity.mainFrameLayout.removeView(activity.guideView);
    }
}
