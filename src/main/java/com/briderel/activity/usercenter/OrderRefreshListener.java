/*
 * Connects MoneyDetailCommonActivity's PullToRefreshView to its order-detail query. The view
 * passed to onRefresh is not used.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullToRefreshView;

class OrderRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final MoneyDetailCommonActivity activity;

    OrderRefreshListener(MoneyDetailCommonActivity activity) {
        this.activity = activity;
    }

    /**
     * Pulling down reloads the order detail.
     */
    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.queryOrderDetailTask();
    }
}
