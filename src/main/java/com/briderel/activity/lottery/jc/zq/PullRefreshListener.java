/*
 * On pull-to-refresh, reloads all three odds kinds and then the analysis data, each with the
 * refresh flag set to true. All calls share one try block, so an exception stops the calls after
 * it and is only printed.
 */
package com.briderel.activity.lottery.jc.zq;

import com.briderel.component.refeshlistview.PullToRefreshLayout;

import app.http.ApiActions;

class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final ZqExplainActivity activity;

    PullRefreshListener(ZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        try {
            // Unlike the tab switch, no loading dialog is shown here, and all three odds kinds are
            // requested whichever tab is selected.
            activity.analysisDataService.requestOddsData(ApiActions.analysisJz, "ouZhiData",
                    activity.standardEventKey, activity.standardMatchKey, "standard", true);
            activity.analysisDataService.requestOddsData(ApiActions.analysisJz, "yaPanData",
                    activity.standardEventKey, activity.standardMatchKey, "letgoal", true);
            activity.analysisDataService.requestOddsData(ApiActions.analysisJz, "sxPanData",
                    activity.standardEventKey, activity.standardMatchKey, "sxpan", true);
            activity.requestAnalysis(true);
            activity.loadAnalysisData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
