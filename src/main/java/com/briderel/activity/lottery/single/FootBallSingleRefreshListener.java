/*
 * Pull-to-refresh on the football single screen reloads the match list through loadDuiZhenData;
 * the pulled view argument is not used.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.refeshlistview.PullToRefreshView;

class FootBallSingleRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final FootBallSingleActivity activity;

    FootBallSingleRefreshListener(FootBallSingleActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.loadDuiZhenData();
    }
}
