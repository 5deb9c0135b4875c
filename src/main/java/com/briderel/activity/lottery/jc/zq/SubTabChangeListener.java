/*
 * Tracks which of three score sub-tabs is selected. When that tab's entry in subTabLoaded is true,
 * it shows a loading dialog and requests the tab's scoreboard data with its own code and key. The
 * chosen index is then saved in subTabIndexMap under subTabIndex.
 */
package com.briderel.activity.lottery.jc.zq;

import android.widget.TabHost;

import app.http.ApiActions;

class SubTabChangeListener implements TabHost.OnTabChangeListener {
    final ZqExplainActivity activity;

    SubTabChangeListener(ZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // A null tabId would throw here, since equals is called on it.
        if (tabId.equals("tab0")) {
            activity.currentSubTabIndex = 0;
            // The request and progress dialog happen only when this tab's subTabLoaded flag is set.
            if (activity.subTabLoaded[0]) {
                activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                // The tabs map to codes "1", "2" and "3" with keys allScore, homeScore and
                // guestScore; for example, tab1 sends "2" and homeScore.
                activity.analysisDataService.requestScoreData(ApiActions.analysisZq, ApiActions.scoreboard,
                        activity.lotNoCode, activity.eventKey, "1", "allScore");
            }
        } else if (tabId.equals("tab1")) {
            activity.currentSubTabIndex = 1;
            if (activity.subTabLoaded[1]) {
                activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                activity.analysisDataService.requestScoreData(ApiActions.analysisZq, ApiActions.scoreboard,
                        activity.lotNoCode, activity.eventKey, "2", "homeScore");
            }
        } else if (tabId.equals("tab2")) {
            activity.currentSubTabIndex = 2;
            if (activity.subTabLoaded[2]) {
                activity.progressDialog = activity.publicMethod.showLoadingDialog(activity);
                activity.analysisDataService.requestScoreData(ApiActions.analysisZq, ApiActions.scoreboard,
                        activity.lotNoCode, activity.eventKey, "3", "guestScore");
            }
        }
        // An unknown tab id leaves currentSubTabIndex as it was, and that value is still stored.
        activity.subTabIndexMap.put("subTabIndex", activity.currentSubTabIndex);
    }
}
