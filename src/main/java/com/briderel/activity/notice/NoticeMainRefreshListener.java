package com.briderel.activity.notice;

import com.briderel.component.refeshlistview.PullRefreshLoadListView;
import app.dialogs.ToastUtils;

class NoticeMainRefreshListener implements PullRefreshLoadListView.RefreshLoadListener{
	
	private final NoticeMainActivity activity;
	
	NoticeMainRefreshListener(NoticeMainActivity activity){
		this.activity = activity;
	} 

	@Override
	public void onRefresh() {
		// 更新数据
		activity.reload();
	}

	@Override
	public void onLoadMore() {
		activity.stopRefreshing();
		ToastUtils.showToast(activity, "已至尾页");
	}

}
