/*
 * Swallows taps on the guide overlay of a ZixuanAndJiXuan screen, so they don't fall through to
 * the views underneath.
 */
package com.briderel.activity.buy.high;

import android.view.View;

/**
 * Has no action. Attaching it still makes a view clickable, so taps stop there.
 */
class GuideLayoutListener implements View.OnClickListener {
    final ZixuanAndJiXuan owner;

    GuideLayoutListener(ZixuanAndJiXuan owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v){
    }
}
