/*
 * A pull gesture calls loadAnalysisData(true), while TabChangeListener calls the same loader with
 * false.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.refeshlistview.PullToRefreshLayout;

/**
 * Pull-to-refresh of the basketball analysis page: reloads the analysis past the cache.
 */
class RefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final LqExplainActivity activity;

    RefreshListener(LqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Any exception from the load is printed and swallowed, so the gesture callback itself
        // never throws.
        try {
            activity.loadAnalysisData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
