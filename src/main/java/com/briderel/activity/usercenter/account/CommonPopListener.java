package com.briderel.activity.usercenter.account;

import com.briderel.component.SlidingView;

class CommonPopListener implements SlidingView.PageChangeListener{
    final PersonAccountDetailActivity activity;

    CommonPopListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * currentTab is set first, because refresh and paging requests read it to pick the tab.
     */
    @Override
    public void SlidingViewPageChange(int index) {
        activity.currentTab = index;
        activity.clearAdapter();
        activity.refreshPage(index);
    }
}
