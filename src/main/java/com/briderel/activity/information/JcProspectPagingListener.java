/*
 * Adapter from the list view's pull-to-refresh and load-more callbacks to JcProspectActivity's
 * methods of the same names. It adds no paging rules of its own.
 */
package com.briderel.activity.information;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * 竞彩前瞻列表: pull-to-refresh reloads page 1; load-more asks for the next page while there is one.
 */
class JcProspectPagingListener implements PullRefreshLoadListView.RefreshLoadListener {
    final JcProspectActivity activity;

    JcProspectPagingListener(JcProspectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }

    @Override
    public void onLoadMore() {
        activity.onLoadMore();
    }
}
