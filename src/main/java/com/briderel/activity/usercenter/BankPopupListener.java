package com.briderel.activity.usercenter;

import android.view.animation.Animation;

/**
 * 订单/直播切换滑入: the switch button is blocked while the list slides in, so a second tap cannot start another slide on top.
 */
class BankPopupListener implements Animation.AnimationListener {
    final MoneyDetailCommonActivity activity;

    BankPopupListener(MoneyDetailCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.topRightCustomLayout.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.topRightCustomLayout.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
