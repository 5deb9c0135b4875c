/*
 * Listener for MainActivity's tab bar slide-in that makes tabWidget visible both when the
 * animation starts and when it ends, so the bar is shown throughout and stays shown; repeats are
 * ignored.
 */
package com.briderel.activity.home;

import android.view.View;
import android.view.animation.Animation;

/**
 * 底部标签栏滑入结束后 保持显示
 */
class SlideInAnimationListener implements Animation.AnimationListener {

    final MainActivity activity;

    SlideInAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.tabWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.tabWidget.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
