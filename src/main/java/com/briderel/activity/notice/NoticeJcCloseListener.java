/*
 * Closes the activity's menu popup when the attached view is clicked, which also triggers any
 * dismiss listener set on that popup.
 */
package com.briderel.activity.notice;

import android.view.View;

/**
 * 下拉列表关闭监听
 * 
 */
class NoticeJcCloseListener implements View.OnClickListener{
	
	private final NoticeJcActivity activity;

	NoticeJcCloseListener(NoticeJcActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.menuPopup.dismiss();
	}

}
