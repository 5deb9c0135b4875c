/*
 * Next button of the single-match guide. It ends the guide by removing guideView from
 * mainFrameLayout, the same as the close and blank-area listeners.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

/**
 * 单场引导 下一步 (the guide has one page): removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class FootBallSingleGuideNextListener implements View.OnClickListener {
    final FootBallSingleActivity activity;

    FootBallSingleGuideNextListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the view is taken out of the frame; no other state is changed.
        activity.mainFrameLayout.removeView(activity.guideView);
    }
}
