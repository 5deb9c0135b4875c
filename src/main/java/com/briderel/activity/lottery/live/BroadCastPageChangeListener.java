/*
 * Forwards each page change of a SlidingView to the BasketBallDirectBroadCast activity, which
 * selects that page and logs a statistics event for it.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtil;

/**
 * SlidingView监听
 */
class BroadCastPageChangeListener implements SlidingView.PageChangeListener {
    final BasketBallDirectBroadCast activity;

    BroadCastPageChangeListener(BasketBallDirectBroadCast activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int currentPage) {
        activity.slidingView.selectPage(currentPage);
        // The event key is tabKeys[currentPage], so currentPage must be a valid index into tabKeys
        // or the array lookup throws.
        StatisticsUtil.onEvent(activity.mContext, activity.tabKeys[currentPage]);
    }
}
