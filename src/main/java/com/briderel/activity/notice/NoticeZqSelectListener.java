package com.briderel.activity.notice;

import com.briderel.component.DateFilterPopup;

/**
 * 下拉列表选择监听
 * 
 */
class NoticeZqSelectListener implements DateFilterPopup.OnItemSelectListener{
	
	private final NoticeZqMainActivity activity;

	NoticeZqSelectListener(NoticeZqMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		activity.defaultIndex = position;
		activity.selectDate(activity.dateOptions[position]);
	}
}
