/*
 * Pull-list listener for MoneyDetailZhuihaoActivity. A pull-to-refresh leaves load-more mode,
 * resets to page 1 and queries the track detail again with tag "req" plus trackId. A load-more
 * pull is passed to the activity's loadMore.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class ZhuihaoPullListener implements PullRefreshLoadListView.RefreshLoadListener {
    final MoneyDetailZhuihaoActivity activity;

    ZhuihaoPullListener(MoneyDetailZhuihaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadingMore = false;
        activity.pageIndex = 1;
        activity.moneyTradeService.queryTrackDetail(activity.trackId, activity.pageIndex + "", activity.pageSize + "", activity.goldLottery, "req" + activity.trackId);
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
