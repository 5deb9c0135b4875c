/*
 * Click listener on InstantQuessAllPlayActivity's second guide that removes guideView from
 * parentLayout. A second click finds no such child and leaves the layout unchanged.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

/**
 * 滚球第二页引导 点击空白处: removes the guide from the page. The flag written when it was shown keeps it from coming
 * back.
 */
class SecondGuideDismissListener implements View.OnClickListener {
    final InstantQuessAllPlayActivity activity;

    SecondGuideDismissListener(InstantQuessAllPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.parentLayout.removeView(activity.guideView);
    }
}
