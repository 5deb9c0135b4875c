/*
 * Pull-to-refresh marks records as pending, leaves load-more mode and reruns the query for the
 * current lotNo. Load-more is passed to loadNextPage. ZhuihaoQueryHandler sets recordsPending back
 * to false when a record query fails.
 */
package com.briderel.activity.usercenter;

class ZhuihaoRefreshListener implements com.briderel.component.refeshlistview.PullRefreshLoadListView.RefreshLoadListener {

     final ZhuihaoQueryActivity activity;

     ZhuihaoRefreshListener(ZhuihaoQueryActivity activity){
         super();
         this.activity = activity;
     }


    @Override
    public void onRefresh() {
        activity.recordsPending = true;
        activity.loadingMore = false;
        activity.queryByLotNo(activity.lotNo);
    }

    @Override
    public void onLoadMore() {
        activity.loadNextPage();
    }
}
