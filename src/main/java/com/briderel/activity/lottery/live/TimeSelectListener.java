/*
 * A single choice on the date selector stores the index, clears isFirstLoad, updates the batch and
 * reloads the current tab. The other two callbacks do nothing.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.live.SelectorButton;

import java.util.List;

/**
 * 日期/期次选择: the chosen batch becomes the query date and the current tab reloads.
 */
class TimeSelectListener implements SelectorButton.OnSelectorChangeListener {
    final FootBallScoresActivity activity;

    TimeSelectListener(FootBallScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleSelected(int position, String title) {
        activity.selectedDateIndex = position;
        // This sets false, while LotteryTypeClickListener sets true on a lottery change, so the
        // two paths into reloadCurrentTab differ in this flag.
        activity.isFirstLoad = false;
        // The batch is updated only after selectedDateIndex is set, and before reloadCurrentTab
        // starts.
        activity.updateSelectedBatch();
        activity.reloadCurrentTab();
    }

    @Override
    public void onMultiSelected(int position, List<String> selectedItems) {
        // The date selector is single choice.
    }

    @Override
    public void onCancel() {
        // Keeps the current date.
    }
}
