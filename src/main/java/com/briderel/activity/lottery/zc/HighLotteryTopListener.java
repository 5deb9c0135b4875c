/*
 * Top bar listener for the football page. Back calls handleBack(true). Choosing a normal play
 * switches the current index, drops that index's cached batch codes, points its adapter at lotNo
 * and reloads. The dan-tuo callback does nothing.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.CommonHighLotteryTopLayout;

class HighLotteryTopListener implements CommonHighLotteryTopLayout.TopViewListener {
    final FootBallMainActivity activity;
    
    HighLotteryTopListener(FootBallMainActivity footballmainactivity) {
        this.activity = footballmainactivity;

    }

    @Override
    public void onBackFinishClick(){
        activity.handleBack(true);
    }

    @Override
    public void onPuTongPlaySelected(int selectedIndex, String selectedText){
        // Reselecting the play already shown is ignored, so no reload happens.
        if (activity.currentIndex != selectedIndex){
            activity.currentIndex = selectedIndex;
            // The cached list for the new index is cleared before refreshBatchCode runs.
            activity.batchCodeLists[activity.currentIndex] = null;
            activity.adapters[activity.currentIndex].changeLotNo(activity.lotNo);
            activity.refreshBatchCode();
        }
    }
    
    @Override
    public void onDanTuoPlaySelected(int i, String s){
    }
}
