/*
 * Switches the ranking sub-tabs of LqExplainActivity by the tab ids "tab0", "tab1" and "tab2".
 * Each branch sets tabIndex, then shows its list only when rankBean holds the matching result list
 * and hides it otherwise. The home and away tabs do this only once their subTabLoaded flag is set,
 * and they then bind an adapter and expand every group. After the branch, the chosen index is
 * copied to currentSubTabIndex, saved in subTabIndexMap and reported through StatisticsUtil.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;
import android.widget.TabHost;

import com.briderel.adapter.AwayRankAdapter;
import com.briderel.adapter.HomeRankAdapter;
import com.briderel.model.LqRankItemBean;
import com.briderel.util.StatisticsUtil;

//切换排行榜子标签
class TabChangeListener2 implements TabHost.OnTabChangeListener {
    final LqExplainActivity activity;

    TabChangeListener2(LqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // An id other than the three handled here changes no view and leaves tabIndex at its
        // previous value, and that old value is still what gets recorded and tracked at the end.
        if (tabId.equals("tab0")) {
            activity.tabIndex = 0;
            if (activity.rankBean != null && activity.rankBean.getResult() != null && activity.rankBean.getResult().getRankingList() != null) {
                activity.lRankListView.setVisibility(View.VISIBLE);

            } else {
                activity.lRankListView.setVisibility(View.GONE);
            }

            if (activity.subTabLoaded[0]) {
            }


        } else if (tabId.equals("tab1")) {
            activity.tabIndex = 1;
            if (activity.subTabLoaded[1]) {
                if (activity.rankBean != null && activity.rankBean.getResult() != null && activity.rankBean.getResult().getHomeRankingList() != null) {
                    activity.hRankListView.setVisibility(View.VISIBLE);

                    LqRankItemBean hRankBeanList = activity.rankBean.getResult().getHomeRankingList();
                    // A new HomeRankAdapter is built on every switch to this tab, so the home list
                    // is rebound from the current rankBean each time.
                    activity.unusedOddsAdapter = new HomeRankAdapter(activity, hRankBeanList, activity.rankDefaultPage, activity.noBetDataLayout);
                    activity.hRankListView.setAdapter(activity.unusedOddsAdapter);
                    // A failure while expanding groups is only printed, so the index bookkeeping
                    // and tracking below still run.
                    try {
                        for (int i = 0; i < activity.unusedOddsAdapter.getGroupCount(); i++) {
                            activity.hRankListView.expandGroup(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    activity.hRankListView.setVisibility(View.GONE);
                }

            }
        } else if (tabId.equals("tab2")) {
            activity.tabIndex = 2;
            if (activity.subTabLoaded[2]) {

                if (activity.rankBean != null && activity.rankBean.getResult() != null && activity.rankBean.getResult().getAwayRankingList() != null) {
                    activity.gRankListView.setVisibility(View.VISIBLE);

                    LqRankItemBean gRankBeanList = activity.rankBean.getResult().getAwayRankingList();
                    // The away adapter is created only while it is null and is then reused, so
                    // later switches only re-expand its groups and do not bind newer rankBean
                    // data.
                    if (null == activity.unusedRankAdapter) {
                        activity.unusedRankAdapter = new AwayRankAdapter(activity, gRankBeanList, activity.rankDefaultPage, activity.noBetDataLayout);
                        activity.gRankListView.setAdapter(activity.unusedRankAdapter);
                    }
                    try {
                        for (int i = 0; i < activity.unusedRankAdapter.getGroupCount(); i++) {
                            activity.gRankListView.expandGroup(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    activity.gRankListView.setVisibility(View.GONE);
                }

            }
        }

        activity.currentSubTabIndex = activity.tabIndex;
        activity.subTabIndexMap.put("subTabIndex", activity.currentSubTabIndex);
        // rankTitles needs an entry for every tabIndex set above, otherwise this lookup throws.
        StatisticsUtil.trackTab(activity, activity.rankTitles[activity.tabIndex]);

    }

}
