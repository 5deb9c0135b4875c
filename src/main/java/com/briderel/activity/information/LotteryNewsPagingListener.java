package com.briderel.activity.information;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * 彩票新闻列表: pull-to-refresh reloads page 1; load-more asks for the next page while there is one.
 */
class LotteryNewsPagingListener implements PullRefreshLoadListView.RefreshLoadListener {
    final LotteryNewsActivity activity;

    LotteryNewsPagingListener(LotteryNewsActivity activity) {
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
