package com.briderel.activity.notice;

import com.briderel.component.live.SelectorButton;

import java.util.List;

class NoticeZqFilterListener implements SelectorButton.OnSelectorChangeListener{
	
	private final NoticeZqMainActivity activity;

	NoticeZqFilterListener(NoticeZqMainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSingleSelected(int position, String title) {
	}

	@Override
	public void onMultiSelected(int position, List<String> selectedItems) {
		/** 回调选择项 */
		NoticeZqMainActivity.selectedLeagues = selectedItems;
		activity.eventSelector.setEventFilterList(NoticeZqMainActivity.selectedLeagues);
		activity.refreshMatchList(true);
	}

	@Override
	public void onCancel() {
	}
}
