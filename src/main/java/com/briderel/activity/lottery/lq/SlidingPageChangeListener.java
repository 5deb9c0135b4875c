/*
 * Page-change callback for the basketball tab slider. It makes the new page the current tab,
 * clears the shared league selection, updates the title and the tab, and resets the selected event
 * index to 0.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.SlidingView;

/**
 * Tab page change callbacks.
 */
class SlidingPageChangeListener implements SlidingView.PageChangeListener {
    final BasketBallActivity activity;

    SlidingPageChangeListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int page) {
        try {
            activity.currentTab = page;
            // selectedLeagues is static, so clearing it here also empties the selection read by
            // the top-layout award handler.
            BasketBallActivity.selectedLeagues.clear();
            activity.updateTitleForTab(page);
            activity.selectTab(page);
            activity.slidingView.setSelectedTab(page);
            activity.selectedEventIndex = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
