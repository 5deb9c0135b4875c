/*
 * Retry callback for the join list's no-network view: it refreshes the activity, hides the
 * no-join-data layout and removes the given view from the join main layout.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;

import com.briderel.component.NoNetView;

/**
 * Join list refresh callback.
 */
class RemoveLayoutCallback implements NoNetView.OnRetryListener {
    final BasketBallActivity activity;
    final View view;

    RemoveLayoutCallback(BasketBallActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRetry() {
        activity.onRefresh();
        activity.noJoinDataLayout.setVisibility(View.GONE);
        activity.heMaiMainLayout.removeView(view);
    }
}
