/*
 * Retry handler for the no-network view: it reloads marketing and match data, then detaches the
 * view it was built with from the pull-to-refresh container.
 */
package com.briderel.activity.lottery.single;

import android.view.View;

import com.briderel.component.NoNetView;

class FootBallSingleRemoveViewListener implements NoNetView.OnRetryListener {
    final FootBallSingleActivity activity;
    final View view;

    FootBallSingleRemoveViewListener(FootBallSingleActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRetry() {
        activity.loadMarketing();
        activity.loadMatchData();
        activity.pullToRefreshView.removeView(view);
    }
}
