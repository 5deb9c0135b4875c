/*
 * Reacts to swipes on the personal-centre pager by loading the expert values when page 1 comes
 * into view. SlidingTabListener applies the same rule to tab selection, so either way of reaching
 * page 1 calls loadExpertValues.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

class SlidingPageListener implements SlidingView.PageChangeListener{
    final PersonalCenterActivity activity;

    SlidingPageListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    /**
     * Only page index 1 loads the expert values. Other pages do nothing here.
     */
    @Override
    public void SlidingViewPageChange(int index) {
        switch (index) {
            case 1:
                   activity.loadExpertValues();
                break;

            default:
                break;
        }
    }
}
