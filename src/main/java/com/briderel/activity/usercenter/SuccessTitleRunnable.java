/*
 * Aligns the withdrawal description text to the left when it wraps onto several lines, and centers
 * it otherwise. getLineCount reads the laid-out text and returns 0 before layout, which leads to
 * centering.
 */
package com.briderel.activity.usercenter;

import android.view.Gravity;

 class SuccessTitleRunnable implements Runnable {

     final WithdrawMoneySuccessActivity activity;

     SuccessTitleRunnable(WithdrawMoneySuccessActivity activity){
         super();
         this.activity = activity;
     }


    public void run() {
        if (activity.rechargeDescriptionText.getLineCount() > 1) {
            activity.rechargeDescriptionText.setGravity(Gravity.LEFT);
        } else {
            activity.rechargeDescriptionText.setGravity(Gravity.CENTER);
        }
    }
}
