/*
 * Drives the switch from bet form to order result. When the shrink starts the popup is marked
 * submitted; when it ends, the form is hidden, the order area is shown and playExpandAnimation
 * starts, so the expand begins only once the form is gone.
 */
package com.briderel.component.gunqiu;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the bet form's shrink: the form gives way to the order result, which then grows in.
 */
class ShrinkAnimationListener implements Animation.AnimationListener {
    final InstantQuessBetDialog dialog;

    ShrinkAnimationListener(InstantQuessBetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        dialog.isBetSubmitted = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.betDialogLayout.setVisibility(View.GONE);
        dialog.orderDetailLayout.setVisibility(View.VISIBLE);
        dialog.playExpandAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        dialog.betDialogLayout.setVisibility(View.VISIBLE);
    }
}
