/*
 * Repositions the activity's pulldownContainer around one animation and locks the dice once it
 * finishes. At the start it places the container below deskLayout with a 215 top margin and a -102
 * bottom margin. At the end it clears the animation, moves the container up to a 34 top margin and
 * disables all six dice. Each step writes a fresh RelativeLayout.LayoutParams into the activity's
 * shared layoutParams field.
 */
package com.briderel.activity.luckytest;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.talnotec.information.R;

class LuckyPanelAnimListener implements Animation.AnimationListener {
    final LuckyActivity activity;

    LuckyPanelAnimListener(LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The height of 181 and every margin go through publicMethod.toPixels, so these are
        // converted values rather than raw pixel counts.
        activity.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, activity.publicMethod.toPixels(181.0f));
        activity.layoutParams.setMargins(0, activity.publicMethod.toPixels(215.0f), 0, -activity.publicMethod.toPixels(102.0f));
        activity.layoutParams.addRule(RelativeLayout.BELOW, R.id.deskLayout);
        activity.pulldownContainer.setLayoutParams(activity.layoutParams);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Detaches the finished animation so that only the layout params set next decide where the
        // container is drawn.
        activity.pulldownContainer.clearAnimation();

        activity.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, activity.publicMethod.toPixels(181.0f));
        activity.layoutParams.setMargins(0, activity.publicMethod.toPixels(34.0f), 0, 0);
        activity.layoutParams.addRule(RelativeLayout.BELOW, R.id.deskLayout);
        activity.pulldownContainer.setLayoutParams(activity.layoutParams);

        // All six dice are switched off together, so none can be pressed once the panel has
        // settled.
        activity.luckyDice1.setEnabled(false);
        activity.luckyDice2.setEnabled(false);
        activity.luckyDice3.setEnabled(false);
        activity.luckyDice4.setEnabled(false);
        activity.luckyDice5.setEnabled(false);
        activity.luckyDice6.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
