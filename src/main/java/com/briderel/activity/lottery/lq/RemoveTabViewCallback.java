package com.briderel.activity.lottery.lq;

import android.view.View;

import com.briderel.component.NoNetView;

/**
 * Retry callback that reloads the matches and removes the view from the current tab.
 */
class RemoveTabViewCallback implements NoNetView.OnRetryListener {
    final BasketBallActivity activity;
    final View view;

    RemoveTabViewCallback(BasketBallActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRetry() {
        activity.requestMatches();
        activity.pullViews[activity.currentTab].removeView(view);
    }
}
