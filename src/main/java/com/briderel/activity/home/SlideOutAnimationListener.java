/*
 * Listener for the tab bar's slide-out. tabWidget stays visible while the animation runs so the
 * slide can be seen, and becomes GONE only at the end, which also frees its layout space.
 */
package com.briderel.activity.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * 底部标签栏滑出结束后 隐藏
 */
class SlideOutAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    SlideOutAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.tabWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.tabWidget.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
