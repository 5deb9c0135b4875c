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
			// The selection is stored first. Then oddsList is filtered again and shown on the
			// current page's adapter.
			activity.defaultLeagueCount = index;
			activity.leagueList = items;
			List filteredOdds = activity.filterByLeague(activity.oddsList);
			activity.adapters[activity.tabIndex].setData(filteredOdds);
			activity.adapters[activity.tabIndex].notifyDataSetChanged();
			// The groups of the current page are expanded again once the list changes.
			activity.expandAllGroups(activity.tabIndex);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBallListCleared() {}

	@Override
	public void onBallListReset() {}
}
