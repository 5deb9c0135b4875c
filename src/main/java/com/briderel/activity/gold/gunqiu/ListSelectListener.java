package com.briderel.activity.gold.gunqiu;

import java.util.List;

import com.briderel.component.gunqiu.BallListView;

// Anonymous BallListListener for odds selection
class ListSelectListener implements BallListView.BallListListener {
	final InstantQuessActivity activity;

	ListSelectListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBallListChanged(List<String> items, int index) {
		try {
			// The selection is stored first. Then oddsData is filtered again and shown on the
			// current page's adapter.
			activity.selectedPosition = index;
			activity.selectedList = items;
			List filteredOdds = activity.getSelectedList(activity.oddsData);
			activity.adapters[activity.pageIndex].setData(filteredOdds);
			activity.adapters[activity.pageIndex].notifyDataSetChanged();
			// Prize views of the current page are cleared once the list changes.
			activity.removeAllPrizeView(activity.pageIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBallListCleared() {}

	@Override
	public void onBallListReset() {}
}
