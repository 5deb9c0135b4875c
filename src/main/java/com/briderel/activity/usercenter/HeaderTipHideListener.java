/*
 * Sets the final state of MoneyDetailActivity's header tip when its hide animation ends.
 */
package com.briderel.activity.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the hide animation ends, the tip is left transparent and set GONE so it no longer takes
 * layout space.
 */
class HeaderTipHideListener extends AnimatorListenerAdapter {
    final MoneyDetailActivity activity;

    HeaderTipHideListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The end state is written directly, so it still holds when the animator stopped early at
        // a partial alpha. An Animator cancel also reaches onAnimationEnd.
        activity.headerTip.setAlpha(0);
        activity.headerTip.setVisibility(View.GONE);
    }
}
