/*
 * Only a single selection on FootBallScoresActivity's lottery selector does anything. It resets
 * the date index, the first-load flag and the static league filter, rebuilds the date selector and
 * the batch, then reloads the tab that is showing.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

/**
 * 彩种选择: a new lottery starts from its first batch date, drops the league filter and reloads
 * the current tab.
 */
class LotteryTypeClickListener implements SelectorButton.OnSelectorChangeListener {
    final FootBallScoresActivity activity;

    LotteryTypeClickListener(FootBallScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleSelected(int position, String title) {
        // Picking the lottery that is already shown returns early, so nothing is reset or
        // reloaded.
        if (position == activity.lotteryIndex) {
            return;
        }
        activity.lotteryIndex = position;
        activity.selectedDateIndex = 0;
        activity.isFirstLoad = true;
        // leagueFilterList is static, so every reader sees this clear, including
        // SlidingViewListener's emptiness check.
        FootBallScoresActivity.leagueFilterList.clear();
        activity.updateEventSelectorVisibility(position);
        // Order matters here: the time selector is rebuilt for the new lotteryIndex, then
        // updateSelectedBatch runs with selectedDateIndex already 0, and only after both does the
        // reload start.
        activity.initTimeSelector();
        activity.updateSelectedBatch();
        activity.reloadCurrentTab();
    }

    @Override
    public void onMultiSelected(int position, List<String> selectedItems) {
        // The lottery selector is single choice.
    }

    @Override
    public void onCancel() {
        // Keeps the current lottery.
    }
}
