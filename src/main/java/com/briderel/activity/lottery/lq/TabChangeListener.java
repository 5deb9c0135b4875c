/*
 * Records the new page as currentTab, then calls the loader for that page, but only when the
 * page's tabLoaded entry allows it.
 */
package com.briderel.activity.lottery.lq;

import com.briderel.component.SlidingView;

/**
 * Page change of the basketball analysis: 0 analysis, 1 record, 2 ranking, 3 European odds. A page
 * is fetched while its tabLoaded entry is true, as the base page does.
 */
class TabChangeListener implements SlidingView.PageChangeListener {
    final LqExplainActivity activity;

    TabChangeListener(LqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void SlidingViewPageChange(int currentPage) {
        // currentTab is written before the guard, so a page that is not fetched still becomes the
        // current one.
        activity.currentTab = currentPage;
        // Pages outside tabLoaded, such as -1 or tabLoaded.length, and pages whose entry is false
        // return without making a request.
        if (currentPage < 0 || currentPage >= activity.tabLoaded.length || !activity.tabLoaded[currentPage]) {
            return;
        }
        switch (currentPage) {
            case 0:
                // Every loader is called with false here, while the pull-to-refresh path passes
                // true to loadAnalysisData.
                activity.loadAnalysisData(false);
                break;
            case 1:
                activity.loadRecord(false);
                break;
            case 2:
                activity.loadRank(false);
                break;
            case 3:
                activity.loadOuOdds(false);
                break;
            default:
                break;
        }
    }
}
