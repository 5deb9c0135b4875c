/*
 * Title-tap handler for the account-detail tabs. It runs the same three steps in the same order as
 * SlidingPageChangeListener, so both ways of changing tab leave the activity in the same state.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

class SlidingTitleClickListener implements SlidingView.PageSelectListener {
    final PersonAccountDetailActivity activity;

    SlidingTitleClickListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Same reset as a tab switch: store the tab, empty the list, then reload that page.
     */
    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.clearAdapter();
        activity.onTabSelected(position);
    }
}
