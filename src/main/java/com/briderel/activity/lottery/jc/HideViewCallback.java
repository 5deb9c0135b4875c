package com.briderel.activity.lottery.jc;

import android.view.View;

import com.briderel.component.NoNetView;

/**
 * 隐藏视图回调
 */
class HideViewCallback implements NoNetView.OnRetryListener {
    final JCBaseActivity activity;
    final View view;

    HideViewCallback(JCBaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onRetry() {
        // Retry requests the list again, hides the no-data layout and removes the retry view from
        // heMaiMainLayout.
        activity.requestJoinList();
        activity.noHeMaiDataLayout.setVisibility(View.GONE);
        activity.heMaiMainLayout.removeView(view);
    }
}
