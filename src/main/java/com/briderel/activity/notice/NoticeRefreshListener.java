/*
 * Pull-to-refresh callbacks for the notice list. Pulling down reloads the list through
 * NoticeMainActivity.reload. Pulling up loads nothing: it stops the refresh and shows a last-page
 * toast.
 */
package com.briderel.activity.notice;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import app.dialogs.ToastUtils;

class NoticeRefreshListener implements PullRefreshLoadListView.RefreshLoadListener{
	
	private final NoticeMainActivity activity;
	
	NoticeRefreshListener(NoticeMainActivity activity){
		this.activity = activity;
	} 

	@Override
	public void onRefresh() {
		// 更新数据
		activity.reload();
	}

	@Override
	public void onLoadMore() {
		activity.stopNoticeRefresh();
		ToastUtils.showToast(activity, "已至尾页");
	}

}
