/*
 * Handles a date filter pick by storing the index as the default and loading notices for the date
 * at that position of dateArray. Positions outside the array's bounds throw.
 */
package com.briderel.activity.notice;

import com.briderel.component.DateFilterPopup;

/**
 * 下拉列表选择监听
 * 
 */
class NoticeJcSelectListener implements DateFilterPopup.OnItemSelectListener{
	
	private final NoticeJcActivity activity;
	
	NoticeJcSelectListener(NoticeJcActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		activity.defaultIndex = position;
		activity.loadNotices(activity.dateArray[position]);
	}
	
}
