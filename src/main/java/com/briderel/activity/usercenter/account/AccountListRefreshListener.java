/*
 * Connects PersonAccountDetailActivity's pull-refresh list to its account-detail query. A pull
 * resets the paging flags and queries page 1 through moneyTradeService, and load-more is passed
 * on.
 */
package com.briderel.activity.usercenter.account;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class AccountListRefreshListener implements PullRefreshLoadListView.RefreshLoadListener {
    final PersonAccountDetailActivity activity;

    AccountListRefreshListener(PersonAccountDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Pull-to-refresh restarts at page 1 and re-queries with the current time range, account type
     * and tab. The tab is sent as a string.
     */
    @Override
    public void onRefresh() {
        activity.listLoaded = true;
        activity.isLoadingMore = false;
        activity.currentPage = 1;
        activity.progressDialog = activity.publicMethod.showLoadingDialog(activity.activityContext);
        // Example: with pageSize 20 and currentTab 2, the query gets "1", "20" and "2" as strings.
        // queryTimeType, accountTypeCode and isGoldLottery are passed unchanged.
        activity.moneyTradeService.queryAccountDetail(activity.userBean.getUserno(),
                String.valueOf(activity.currentPage), String.valueOf(activity.pageSize), activity.queryTimeType, activity.accountTypeCode, activity.currentTab + "", activity.isGoldLottery);
    }

    /**
     * Paging is left to the activity.
     */
    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
