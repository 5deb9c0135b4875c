/*
 * Dismisses the activity's menu popup on click, which in turn runs any dismiss listener registered
 * on the popup.
 */
package com.briderel.activity.notice;

import android.view.View;

/**
 * 下拉列表关闭监听
 * 
 */
class NoticeLqCloseListener implements View.OnClickListener{
	
	private final NoticeLqActivity activity;

	NoticeLqCloseListener(NoticeLqActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.menuPopup.dismiss();
	}
}
