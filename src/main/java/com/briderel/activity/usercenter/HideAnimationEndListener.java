package com.briderel.activity.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * When the hide animation ends, the tip is left transparent and set GONE so it no longer takes
 * layout space.
 */
class HideAnimationEndListener extends AnimatorListenerAdapter {
    final MoneyDetailActivity activity;

    HideAnimationEndListener(MoneyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.headerTipLayout.setAlpha(0);
        activity.headerTipLayout.setVisibility(View.GONE);
    }
}
