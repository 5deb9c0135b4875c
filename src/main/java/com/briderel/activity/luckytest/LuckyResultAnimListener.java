/*
 * Once its animation ends, this listener clears the animation on the activity's pulldownContainer
 * and pins it below deskLayout with a 215 top margin and no bottom margin. It overwrites the
 * activity's shared layoutParams field, which LuckyPanelAnimListener also writes. Start and repeat
 * events are ignored.
 */
package com.briderel.activity.luckytest;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.talnotec.information.R;

class LuckyResultAnimListener implements Animation.AnimationListener {
    final LuckyActivity activity;

    LuckyResultAnimListener(LuckyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        activity.pulldownContainer.clearAnimation();

        // Uses the same 181 height and 215 top margin as the panel listener's start state, but
        // with a zero bottom margin in place of -102.
        activity.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, activity.publicMethod.toPixels(181.0f));
        activity.layoutParams.setMargins(0, activity.publicMethod.toPixels(215.0f), 0, 0);
        activity.layoutParams.addRule(RelativeLayout.BELOW, R.id.deskLayout);
        activity.pulldownContainer.setLayoutParams(activity.layoutParams);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
