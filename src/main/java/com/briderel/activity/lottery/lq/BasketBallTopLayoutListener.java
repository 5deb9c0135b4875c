/*
 * Routes top-bar events of the basketball screen back into BasketBallActivity. Choosing an award
 * either switches the lottery code and reloads the join list, or changes the play mode. Back is
 * handed to handleBack. Filter opens the event-filter screen with the current tab's leagues,
 * expecting a result under request code 1005.
 */
package com.briderel.activity.lottery.lq;

import android.content.Intent;

import com.briderel.activity.lottery.jc.JCEventFilterActivity;
import com.briderel.component.LqLotteryTopLayout;

/**
 * TopLayout click callbacks.
 */
class BasketBallTopLayoutListener implements LqLotteryTopLayout.CommonTopViewListener {
    final BasketBallActivity activity;

    BasketBallTopLayoutListener(BasketBallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAwardSelected(int position, int awardTag, String lotNo, String title) {
        // awardTag 2 selects a lottery for the join list: lotCode and the second title change,
        // then the join list is requested again.
        if (awardTag == 2) {
            activity.lotCode = lotNo;
            activity.titles[1] = title;
            activity.requestJoinList();
        } else {
            activity.titles[0] = title;
            // The second showPlay argument tells whether any leagues are currently held in the
            // shared static selection.
            if (BasketBallActivity.selectedLeagues.size() > 0) {
                activity.showPlay(position, true);
            } else {
                activity.showPlay(position, false);
            }
            activity.updateTeamNum(0);
        }
        // Only in gold mode does the top layout also load the added award for the chosen position.
        if (activity.goldLottery) {
            activity.topLayout.getGoldLotteryAddAward(position);
        }
    }

    @Override
    public void onBackFinish() {
        activity.handleBack(true);
    }

    @Override
    public void onFilterClick() {
        Intent intent = new Intent(activity.mContext, JCEventFilterActivity.class);
        intent.putExtra("leagues", activity.leagueNames[activity.currentTab]);
        intent.putExtra("selectedEventIndex", activity.selectedEventIndex);
        intent.putExtra("lotNo", activity.lotCode);
        activity.startActivityForResult(intent, 1005);
    }
}
