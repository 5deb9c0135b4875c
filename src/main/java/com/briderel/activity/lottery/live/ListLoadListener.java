/*
 * Both list callbacks of the football live page end in reload(), which picks a loader from the
 * page's tabIndex. ScoreHandler's timer tick uses the same branch and the same keys.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * Pull-to-refresh on either list reloads the tab that is showing, as the refresh button does.
 */
class ListLoadListener implements PullRefreshLoadListView.RefreshLoadListener {
    final FootBallLiveActivity activity;

    ListLoadListener(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Loading more is switched off on both lists; a late call reloads like a refresh.
     */
    @Override
    public void onLoadMore() {
        reload();
    }

    private void reload() {
        // Tab 0 loads scores under buildScoresKey(). Any other tab loads the followed matches
        // under myCareListKey followed by currentLotId. Both pass false, while MatchSelectCallback
        // passes true after a lottery change.
        if (activity.tabIndex == 0) {
            activity.loadScores(activity.buildScoresKey(), false);
        } else {
            activity.loadMyCareScores(activity.myCareListKey + activity.currentLotId, false);
        }
    }
}
