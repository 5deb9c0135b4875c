/*
 * Retry listener that requests the current tab's data again and then removes the retry view from
 * the pull-to-refresh view at index currentTab; any exception is printed.
 */
package com.briderel.activity.lottery.jc;

import android.view.View;

import com.briderel.component.NoNetView;

/**
 * 移除视图回调
 */
class RemoveViewCallback implements NoNetView.OnRetryListener {
    final JCBaseActivity activity;
    final View view;

    RemoveViewCallback(JCBaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRetry() {
        try {
            activity.requestTabData();
            // currentTab must be a valid index into pullRefreshViews.
            activity.pullRefreshViews[activity.currentTab].removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
