/*
 * Forwards pull-list gestures to ActionActivity. Pull-down calls its onRefresh, while pull-up
 * loads nothing and only stops the spinner and shows a last-page toast.
 */
package com.briderel.activity.information;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

import app.dialogs.ToastUtils;

class ActionPagingListener implements PullRefreshLoadListView.RefreshLoadListener {
    final ActionActivity activity;

    ActionPagingListener(ActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //刷新处理
        activity.onRefresh();
    }

    @Override
    public void onLoadMore() {
        activity.stopRefreshing();
        ToastUtils.showToast(activity, "已至尾页");
    }
}
