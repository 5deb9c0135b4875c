/*
 * Applies a pick from the date window to FootBallLiveActivity by storing the index, resetting the
 * scroll, updating the date text and period, and reloading the scores.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.viewpager.SelectWindow;

/**
 * 日期/期号选择: the chosen entry of the current lottery's list becomes the date shown and loaded.
 */
class DateSelectCallback implements SelectWindow.SelectCallback {
    final FootBallLiveActivity activity;
    final String selectTag;

    DateSelectCallback(FootBallLiveActivity activity, String selectTag) {
        this.activity = activity;
        this.selectTag = selectTag;
    }

    @Override
    public void onSelected(String selectTag, int position, String text) {
        String[] dates = activity.dates[activity.lotteryIndex];
        // The list is dates[lotteryIndex], so a lottery without dates or a position outside its
        // list changes nothing.
        if (dates == null || position < 0 || position >= dates.length) {
            return;
        }
        activity.dateIndex = position;
        activity.scrollPosition = 0;
        activity.currentDate.setText(dates[position]);
        activity.updateSelectedPeriod();
        activity.loadScores(activity.buildScoresKey(), false);
    }
}
