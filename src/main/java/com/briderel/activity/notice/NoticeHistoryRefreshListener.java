/*
 * Connects the list's pull gestures to the history activity: pulling down reloads from the start,
 * and reaching the end loads the next page.
 */
package com.briderel.activity.notice;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;

class NoticeHistoryRefreshListener implements PullRefreshLoadListView.RefreshLoadListener{
	
	private final NoticeHistoryActivity activity;
	
	NoticeHistoryRefreshListener(NoticeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// 更新
		activity.reloadFromStart();
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		activity.loadNextPage();
	}

}
