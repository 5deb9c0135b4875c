/*
 * A page change on FootBallScoresActivity's sliding view updates currentTab and subType together,
 * then refreshes the list.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.SlidingView;

/**
 * Switching tab selects that tab's subType and shows its list, loading it when it is still empty.
 */
class SlidingViewListener implements SlidingView.PageChangeListener {
    final FootBallScoresActivity activity;

    SlidingViewListener(FootBallScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int index) {
        activity.currentTab = index;
        // subTypes is indexed by page, so each page needs an entry in it.
        activity.subType = activity.subTypes[index];
        // The argument is true whenever the static leagueFilterList holds at least one league.
        activity.refreshList(!FootBallScoresActivity.leagueFilterList.isEmpty());
    }
}
