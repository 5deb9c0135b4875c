/*
 * Keeps MoneyDetailActivity's delete bar visible through a slide-in animation.
 * HideAnimationListener handles the matching slide-out.
 */
package com.briderel.activity.usercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * 删除布局滑入: the delete bar is shown for the whole slide.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    final MoneyDetailActivity activity;

    ShowAnimationListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.deleteOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is set again at the end, so the bar is shown after the slide even if GONE was
        // set while it ran.
        activity.deleteOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
