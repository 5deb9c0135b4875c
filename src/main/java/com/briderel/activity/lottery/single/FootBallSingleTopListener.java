/*
 * Handles the football single screen's top bar. A play-type change clears the matches, switches
 * lotNo and reloads. A title click exits. The filter entry opens a league filter chosen by lottery
 * code.
 */
package com.briderel.activity.lottery.single;

import android.content.Intent;

import com.briderel.activity.lottery.jc.BdGGEventFilterActivity;
import com.briderel.activity.lottery.jc.JCEventFilterActivity;
import com.briderel.component.FootBallSingleLotteryTopLayout;

class FootBallSingleTopListener implements FootBallSingleLotteryTopLayout.FootBallTopLayoutListener {
    final FootBallSingleActivity activity;

    FootBallSingleTopListener(FootBallSingleActivity activity) { this.activity = activity; }

    @Override
    public void onLotteryTypeChanged(int oldIndex, int newIndex, String oldLotNo, String newLotNo){
        // Old matches are cleared before lotNo changes, so rows of the previous play type are
        // dropped first.
        activity.clearMatchData();
        activity.playIndex = oldIndex;
        activity.lotNo = activity.lotNos[activity.playIndex];
        // The sub lot code is set only for index 5 and cleared for every other index, so it never
        // carries over from an earlier switch.
        if (activity.playIndex == 5) {
            activity.topLayout.setSubLotNo("5006");
        } else {
            activity.topLayout.setSubLotNo("");
        }
        activity.loadMatchData();
        activity.updateTeamNumHint(0);
        activity.savePlayIndex(oldIndex);
    }

    @Override
    public void onTopLayoutTitleClick() {
        activity.exitActivity(true);
    }

    @Override
    public void openEventFilter(){
        Intent intent;
        if ("5006".equals(activity.lotNo)) {
            intent = new Intent(activity.context, BdGGEventFilterActivity.class);
        } else {
            intent = new Intent(activity.context, JCEventFilterActivity.class);
        }
        intent.putExtra("leagues", activity.leagues);
        intent.putExtra("selectedEventIndex", activity.selectedEventIndex);
        intent.putExtra("lotNo", activity.lotNo);
        // The filter's result returns to the activity with request code 1005.
        activity.startActivityForResult(intent, 1005);
    }
}
