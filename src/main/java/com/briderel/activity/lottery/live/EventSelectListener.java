/*
 * Only a multiple selection changes state; a single selection and cancel leave the filter as it
 * is.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

/**
 * 赛事筛选: the chosen leagues become the filter of every tab and the current list is shown again
 * through it.
 */
class EventSelectListener implements SelectorButton.OnSelectorChangeListener {
    final FootBallScoresActivity activity;

    EventSelectListener(FootBallScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleSelected(int position, String title) {
        // The league filter is multiple choice.
    }

    @Override
    public void onMultiSelected(int position, List<String> selectedItems) {
        // leagueFilterList is static, so every FootBallScoresActivity shares it; clearing first
        // replaces the old choice instead of merging with it.
        FootBallScoresActivity.leagueFilterList.clear();
        FootBallScoresActivity.leagueFilterList.addAll(selectedItems);
        activity.eventSelector.setEventFilterList(FootBallScoresActivity.leagueFilterList);
        // The selector gets the same list back before refreshList(true) redraws.
        activity.refreshList(true);
    }

    @Override
    public void onCancel() {
        // Keeps the current filter.
    }
}
