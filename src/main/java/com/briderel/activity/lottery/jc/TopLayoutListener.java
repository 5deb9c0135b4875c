/*
 * Routes the lottery top bar's events to JCBaseActivity. Selections either request a join list or
 * reload a match tab, back calls handleExit(true), and filter opens JCEventFilterActivity for a
 * result.
 */
package com.briderel.activity.lottery.jc;

import android.content.Intent;

import com.briderel.component.CommonJCLotteryTopLayout;

class TopLayoutListener implements CommonJCLotteryTopLayout.CommonTopViewListener {
    final JCBaseActivity activity;

    TopLayoutListener(JCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position, int action, String lotno, String lotName) {
        // Action 3 stores the lotno and puts the name in titles[1]; any other action puts it in
        // titles[0], reloads the tab and resets the selected count to 0.
        if (action == 3) {
            activity.currentHeMaiLotNo = lotno;
            activity.titles[1] = lotName;
            activity.requestJoinList();
        } else {
            activity.titles[0] = lotName;
            // loadTab gets true only when the static selectedLeagues collection is non-empty.
            if (JCBaseActivity.selectedLeagues.size() > 0) {
                activity.loadTab(position, true);
            } else {
                activity.loadTab(position, false);
            }
            activity.updateSelectedCount(0);
        }
        if (activity.isGoldLottery) {
            activity.topLayout.getGoldLotteryAddAward(position);
        }
    }

    @Override
    public void onBackClick() {
        activity.handleExit(true);
    }

    @Override
    public void onFilterClick() {
        Intent intent = new Intent(activity.context, JCEventFilterActivity.class);
        intent.putExtra(JCBaseActivity.leaguesKey, activity.leagueNames[activity.currentTab]);
        intent.putExtra("selectedEventIndex", activity.selectedEventIndex);
        intent.putExtra("lotNo", activity.lotNo);
        // The result comes back under request code 1005.
        activity.startActivityForResult(intent, 1005);
    }
}
