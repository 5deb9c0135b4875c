package com.briderel.activity.lottery.live;

import com.briderel.component.SlidingView;

/**
 * Keeps the highlighted title of the NBA live page in step with the page swiped to.
 */
class CustomProfitWatcher implements SlidingView.PageChangeListener {
    final NBABasketBallDirectBroadCast activity;

    CustomProfitWatcher(NBABasketBallDirectBroadCast activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int currentPage) {
        activity.slidingView.selectPage(currentPage);
    }
}
