/*
 * Takes MoneyDetailActivity's delete bar through a slide-out view animation. ShowAnimationListener
 * handles the matching slide-in.
 */
package com.briderel.activity.usercenter;

import android.view.View;
import android.view.animation.Animation;

/**
 * 删除布局滑出: the delete bar leaves the layout once the slide ends.
 */
class HideAnimationListener implements Animation.AnimationListener {
    final MoneyDetailActivity activity;

    HideAnimationListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bar is disabled as the slide starts, so taps during the slide do nothing. Its
        // visibility does not change until the animation ends.
        activity.deleteOrder.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.deleteOrder.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
