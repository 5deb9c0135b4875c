/*
 * Links SlidingView's page-change callback to JCBaseActivity.selectTab and passes the page index
 * through unchanged, so page and tab indices must line up.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.SlidingView;

/**
 * A tab change shows that tab: hot, all, high-prize matches or the joint-buy list.
 */
class SlidingViewListener implements SlidingView.PageChangeListener {
    final JCBaseActivity activity;

    SlidingViewListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int index) {
        activity.selectTab(index);
    }
}
