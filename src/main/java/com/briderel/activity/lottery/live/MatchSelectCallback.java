/*
 * Handles a pick in FootBallLiveActivity's lottery SelectWindow. It copies lotNo and lotId out of
 * the parallel arrays at the picked position, resets the date, scroll and first-load state,
 * relabels the tabs and reloads the scores with true.
 */
package com.briderel.activity.lottery.live;

import com.briderel.component.viewpager.SelectWindow;

/**
 * 彩种选择: a new lottery starts without a date, on its own labels, and loads its scores from
 * scratch. Choosing the shown lottery again changes nothing.
 */
class MatchSelectCallback implements SelectWindow.SelectCallback {
    final FootBallLiveActivity activity;
    final String selectTag;

    MatchSelectCallback(FootBallLiveActivity activity, String selectTag) {
        this.activity = activity;
        this.selectTag = selectTag;
    }

    @Override
    public void onSelected(String selectTag, int position, String text) {
        // Rejects the lottery already shown and any position outside lotNos, such as -1 or
        // lotNos.length, so lotNos[position] below stays in range.
        if (position == activity.lotteryIndex || position < 0 || position >= activity.lotNos.length) {
            return;
        }
        activity.lotteryIndex = position;
        activity.lotNo = activity.lotNos[position];
        activity.currentLotId = activity.lotIds[position];
        activity.dateIndex = 0;
        // Dropping to 0 discards the row that OutsideClickListener remembered for the previous
        // lottery.
        activity.scrollPosition = 0;
        activity.firstLoad = true;
        activity.updateTabLabels();
        activity.loadScores(activity.buildScoresKey(), true);
    }
}
