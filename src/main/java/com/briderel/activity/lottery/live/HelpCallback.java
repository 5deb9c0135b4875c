/*
 * Reacts to a tab change of FootBallLiveActivity by setting tabIndex, the two underlines and the
 * header bar, then loading that tab's data.
 */
package com.briderel.activity.lottery.live;

import android.view.View;
import android.widget.TabHost;

/**
 * Tab switch between the scores ("tab0") and the followed matches ("tab1"): moves the underline,
 * shows the date bar on the scores tab only, and loads the chosen tab.
 */
class HelpCallback implements TabHost.OnTabChangeListener {
    final FootBallLiveActivity activity;

    HelpCallback(FootBallLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if ("tab0".equals(tabId)) {
            activity.tabIndex = 0;
            // Exactly one underline is visible at a time.
            activity.firstBelowLine.setVisibility(View.VISIBLE);
            activity.secondBelowLine.setVisibility(View.INVISIBLE);
            activity.topHeaderView.setVisibility(View.VISIBLE);
            activity.loadScores(activity.buildScoresKey(), false);
        } else {
            activity.tabIndex = 1;
            activity.firstBelowLine.setVisibility(View.INVISIBLE);
            activity.secondBelowLine.setVisibility(View.VISIBLE);
            activity.topHeaderView.setVisibility(View.GONE);
            activity.loadMyCareScores(activity.myCareListKey + activity.currentLotId, false);
        }
    }
}
