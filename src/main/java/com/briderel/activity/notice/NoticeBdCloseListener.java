package com.briderel.activity.notice;

import android.view.View;

/**
 * 下拉列表关闭监听
 * 
 */
class NoticeBdCloseListener implements View.OnClickListener{
	
	private final NoticeBdActivity activity;

	NoticeBdCloseListener(NoticeBdActivity activity){
		this.activity = activity;
	} 
	
	@Override
	public void onClick(View v) {
		activity.menuPopup.dismiss();
	}
}
