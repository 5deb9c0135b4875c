/*
 * Swipe handler for the account-detail tabs. It stores the new tab index on the activity, empties
 * the list, then asks the activity to load that tab, the same steps the title-tap handler runs.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

class SlidingPageChangeListener implements SlidingView.PageChangeListener{
    final PersonAccountDetailActivity activity;

    SlidingPageChangeListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * currentTab is set first, because refresh and paging requests read it to pick the tab.
     */
    @Override
    public void SlidingViewPageChange(int index) {
        activity.currentTab = index;
        activity.clearAdapter();
        activity.onTabSelected(index);
    }
}
