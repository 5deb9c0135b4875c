/*
 * Turns a pull on the refresh view's header into a new tab data request on the base activity. Only
 * the header refresh callback is overridden here.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.refeshlistview.PullToRefreshView;

class PullRefreshListener implements PullToRefreshView.PullToRefreshListener {
    final JCBaseActivity activity;

    PullRefreshListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.requestTabData();
    }
}
