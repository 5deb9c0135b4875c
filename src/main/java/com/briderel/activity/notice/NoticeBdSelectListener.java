/*
 * Handles a pick in the date filter popup by storing the index as the activity's default and
 * selecting the date at that index.
 */
package com.briderel.activity.notice;

import com.briderel.component.DateFilterPopup;

/**
 * 下拉列表选择监听
 * 
 */
class NoticeBdSelectListener implements DateFilterPopup.OnItemSelectListener{
	
	private final NoticeBdActivity activity;
	
	NoticeBdSelectListener(NoticeBdActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(int position) {
		activity.defaultIndex = position;
		// The position indexes dateArray directly, so a position outside the array's bounds throws
		// here.
		activity.selectDate(activity.dateArray[position]);
	}
}
