/*
 * A tap on the single-match guide's blank area removes guideView from mainFrameLayout, exactly as
 * the close and next buttons do.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

/**
 * 单场引导 点击空白处: removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class FootBallSingleGuideClickListener implements View.OnClickListener {
    final FootBallSingleActivity activity;

    FootBallSingleGuideClickListener(FootBallSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the view is taken out of the frame; no other state is changed.
        activity.mainFrameLayout.removeView(activity.guideView);
    }
}
