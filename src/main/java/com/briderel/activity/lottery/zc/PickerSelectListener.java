/*
 * Retry handler for the no-network view: it requests batch codes again with the index stored for
 * the activity's current play.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.NoNetView;

class PickerSelectListener implements NoNetView.OnRetryListener {
    final FootBallMainActivity activity;
    
    PickerSelectListener(FootBallMainActivity footballmainactivity) {
        this.activity = footballmainactivity;
    }

    @Override
    public void onRetry(){
        activity.requestBatchCode(activity.batchCodeIndexes[activity.currentIndex]);
    }
}
