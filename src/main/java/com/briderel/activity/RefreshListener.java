/*
 * Passes the hall list's pull gestures to the owning BuyActivity. A pull down goes to its
 * onRefresh; a pull up is answered at once with stopLoadMore on the same listView, so no request
 * is made.
 */
package com.briderel.activity;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

/**
 * Pull listener of the lottery hall list: a pull down reloads lotteries, adverts and icons; the
 * hall has no further pages, so a pull up only closes the footer again.
 */
class RefreshListener implements PullRefreshLoadListView.RefreshLoadListener {
    final BuyActivity activity;

    RefreshListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.onRefresh();
    }

    @Override
    public void onLoadMore() {
        activity.listView.stopLoadMore();
    }
}
