/*
 * Date popup callback: it stores the chosen position in currentSelect, updates the date display
 * through initDate, and requests the data for the date at that position.
 */
package com.briderel.activity.notice;

import com.briderel.component.DateFilterPopup;

/**
 * 下拉列表选择监听
 * 
 */
class OnItemSelectListener implements DateFilterPopup.OnItemSelectListener{
	
	private final NoticeZqMainActivity activity;

	OnItemSelectListener(NoticeZqMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		activity.currentSelect = position;
		activity.initDate(position);
		// position indexes timeSelect directly, so the popup's entries must match that array's
		// order and length.
		activity.requestGetData(activity.timeSelect[position]);
	}
}
