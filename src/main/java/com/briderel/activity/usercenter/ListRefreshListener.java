/*
 * Connects MoneyDetailActivity's pull-refresh list to its paging. A pull resets the paging state
 * and requests the current page, and load-more is passed to loadNextPage.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class ListRefreshListener implements PullRefreshLoadListView.RefreshLoadListener {

	ListRefreshListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh marks a refresh rather than a load-more and restarts at page 1 before
		// requesting.
		activity.resultPending = true;
		activity.loadingMore = false;
		activity.pageIndex = 1;
		// The dialog is stored in progressDialog so that MsgHandler's finally block can close it
		// when the result arrives.
		activity.progressDialog = activity.publicMethod
				.showLoadingDialog(activity.context);
		activity.requestCurrentPage();
	}

	@Override
	public void onLoadMore() {
		activity.loadNextPage();
	}

	final MoneyDetailActivity activity;
}
