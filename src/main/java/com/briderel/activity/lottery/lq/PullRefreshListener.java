/*
 * Pull-to-refresh callback that reloads the match list by calling requestMatches on the basketball
 * activity; the pulled view argument is not used.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * Pull refresh callbacks.
 */
class PullRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final BasketBallActivity activity;

    PullRefreshListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.requestMatches();
    }
}
