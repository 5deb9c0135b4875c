/*
 * Handles tab selection on the personal-centre pager with the same rule as SlidingPageListener, so
 * the expert values load on page 1 whichever of the two events the SlidingView reports.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

class SlidingTabListener implements SlidingView.PageSelectListener {
    final PersonalCenterActivity activity;

    SlidingTabListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Selecting page 1 loads the expert values. Selecting any other page does nothing here.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 1:
                   activity.loadExpertValues();
                break;

            default:
                break;
        }
    }
}
