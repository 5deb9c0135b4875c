/*
 * Bridges the list view's pull-to-refresh and load-more callbacks to PlaySkillLotteryActivity. It
 * shares the activity's paging fields with PlaySkillLotteryHandler, which undoes the page step
 * when a request fails.
 */
package com.briderel.activity.information;

import app.dialogs.ToastUtils;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * Pull-to-refresh reloads page 1. Load-more appends the next page while there is one and no page
 * request is pending; past the last page it only stops the indicators and says so.
 */
class PlaySkillLotteryRefreshListener implements PullRefreshLoadListView.RefreshLoadListener {
    final PlaySkillLotteryActivity activity;

    PlaySkillLotteryRefreshListener(PlaySkillLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }

    @Override
    public void onLoadMore() {
        if (activity.currentPage < activity.totalPages) {
            // While a page request is out, further load-more calls do nothing.
            if (!activity.loading) {
                activity.loading = true;
                // The page is advanced before the request; e.g. 2 becomes 3, and loadPage asks for
                // page 3.
                activity.currentPage++;
                // showList appends while refreshing is set.
                activity.refreshing = true;
                activity.loadPage();
            }
        } else {
            // E.g. currentPage 4 of totalPages 4 sends no request.
            activity.hasMoreData = false;
            activity.finishRefresh();
            ToastUtils.showToast(activity, "已至尾页");
        }
    }
}
