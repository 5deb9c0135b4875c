/*
 * Event filter callback. Only a multi-selection acts: it stores the chosen names in the static
 * filterList, which every NoticeZqMainActivity instance shares, hands that list to eventSelector
 * and refreshes the match list.
 */
package com.briderel.activity.notice;

import com.briderel.component.live.SelectorButton;

import java.util.List;

class SelectorFilterListener implements SelectorButton.OnSelectorChangeListener{
	
	private final NoticeZqMainActivity activity;

	SelectorFilterListener(NoticeZqMainActivity activity){
		this.activity = activity;
	}

	/**
	 * Single selection and cancel change nothing.
	 */
	@Override
	public void onSingleSelected(int position, String title) {
	}

	@Override
	public void onMultiSelected(int position, List<String> selectedItems) {
		/** 回调选择项 */
		NoticeZqMainActivity.filterList = selectedItems;
		activity.eventSelector.setEventFilterList(NoticeZqMainActivity.filterList);
		activity.refrashNoticeJczqList(true);
	}

	@Override
	public void onCancel() {
	}
}
