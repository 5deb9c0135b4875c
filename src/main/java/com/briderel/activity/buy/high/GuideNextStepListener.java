/*
 * Next-step handler of the guide overlay on a ZixuanAndJiXuan screen; it works directly on the
 * owner's rootLayout and guideView fields.
 */
package com.briderel.activity.buy.high;

import android.view.View;

/**
 * A tap closes the guide overlay by removing guideView from rootLayout.
 */
class GuideNextStepListener implements View.OnClickListener{
    final ZixuanAndJiXuan owner;

    GuideNextStepListener(ZixuanAndJiXuan owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v){
        // removeView on a view that is no longer a child changes nothing, so later taps have no
        // further effect.
        owner.rootLayout.removeView(owner.guideView);
    }
}
