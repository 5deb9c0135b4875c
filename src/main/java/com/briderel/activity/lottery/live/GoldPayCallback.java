package com.briderel.activity.lottery.live;

import android.widget.TabHost;

/**
 * Football/basketball tab switch: the title's batch selector serves whichever tab is now showing
 * (league filter for football, batch code for basketball), so it is shown again on every switch.
 */
class GoldPayCallback implements TabHost.OnTabChangeListener {
    final MatchScoresActivity activity;

    GoldPayCallback(MatchScoresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.setBatchCodeVisible(false);
    }
}
