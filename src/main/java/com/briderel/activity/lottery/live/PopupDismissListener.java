/*
 * Only the multiple-choice callback acts here. It overwrites FootBallLiveActivity's static
 * leagueFilter with the selected leagues, passes that same list to the selector button, then
 * refreshes the score list with true.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

/**
 * 赛事筛选: the chosen leagues replace the shared filter and the score list is shown through it.
 */
class PopupDismissListener implements SelectorButton.OnSelectorChangeListener {
    final FootBallLiveActivity activity;

    PopupDismissListener(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleSelected(int position, String title) {
        // The league filter is multiple choice.
    }

    @Override
    public void onMultiSelected(int position, List<String> selectedItems) {
        // clear followed by addAll replaces the contents in place, so anything holding this static
        // list sees the change. An empty selection leaves the filter empty.
        FootBallLiveActivity.leagueFilter.clear();
        FootBallLiveActivity.leagueFilter.addAll(selectedItems);
        activity.selectorButton.setEventFilterList(FootBallLiveActivity.leagueFilter);
        activity.refreshScoreList(true);
    }

    @Override
    public void onCancel() {
        // Keeps the current filter.
    }
}
