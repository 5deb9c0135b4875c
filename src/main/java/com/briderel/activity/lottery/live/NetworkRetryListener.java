/*
 * Keeps the no-network view it was built with. On retry it takes that view out of the current
 * tab's pull-refresh container, then reloads that tab.
 */
package com.briderel.activity.lottery.live;

import android.view.View;

import com.briderel.component.NoNetView;

/**
 * Retry on the no-network view: removes that view from the current tab and reloads it.
 */
class NetworkRetryListener implements NoNetView.OnRetryListener {
    final FootBallScoresActivity activity;
    final View noView;

    NetworkRetryListener(FootBallScoresActivity activity, View noView) {
        this.activity = activity;
        this.noView = noView;
    }

    @Override
    public void onRetry() {
        // The container is chosen by currentTab at the moment of the retry, and the view is
        // removed before the reload starts.
        activity.pullRefreshViews[activity.currentTab].removeView(noView);
        activity.reloadCurrentTab();
    }
}
