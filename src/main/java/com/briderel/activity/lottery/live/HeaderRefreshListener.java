/*
 * Sends every pull-down to FootBallScoresActivity.reloadCurrentTab, whichever view fired it, so
 * the activity's current tab decides what reloads.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.refeshlistview.PullToRefreshView;

/**
 * Pulling down a score list reloads the current tab.
 */
class HeaderRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final FootBallScoresActivity activity;

    HeaderRefreshListener(FootBallScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.reloadCurrentTab();
    }
}
