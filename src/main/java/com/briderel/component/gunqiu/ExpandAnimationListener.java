/*
 * Listens to the grow animation of the order area: the area is made visible as the animation
 * starts, and isShowingOrder is set only when it ends, so the popup does not count as showing the
 * order while it is still growing.
 */
package com.briderel.component.gunqiu;

import android.view.View;
import android.view.animation.Animation;

/**
 * Growth of the order result: once it has grown in, the popup counts as showing the order.
 */
class ExpandAnimationListener implements Animation.AnimationListener {
    final InstantQuessBetDialog dialog;

    ExpandAnimationListener(InstantQuessBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.orderDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.isShowingOrder = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        dialog.isShowingOrder = false;
    }
}
