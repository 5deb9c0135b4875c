package com.briderel.component;

import com.talnotec.information.R;

/**
 * One auto-scroll step of the banner, run on the UI thread: flips to the next picture the way a
 * left swipe does and moves the indicator dot along.
 */
class ScrollStepRunnable implements Runnable {
    final BaseSliderViewFlipper flipper;

    ScrollStepRunnable(BaseSliderViewFlipper flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        try {
            // A single picture (or the placeholder alone) never flips.
            if (flipper.viewFlipper.getChildCount() > 1) {
                flipper.viewFlipper.setInAnimation(flipper.mContext, R.anim.left_in);
                flipper.viewFlipper.setOutAnimation(flipper.mContext, R.anim.left_out);
                flipper.viewFlipper.showNext();
                flipper.setLightsShow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
