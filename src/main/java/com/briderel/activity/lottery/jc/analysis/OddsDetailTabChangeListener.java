/*
 * Logs a statistics event on each tab change of the odds-detail screen: "Tp_peilv" when the tab id
 * is "tab0", and "Tp_tongpei" for any other id, including null.
 */
package com.briderel.activity.lottery.jc.analysis;

import android.widget.TabHost;

import com.briderel.util.StatisticsUtils;

class OddsDetailTabChangeListener implements TabHost.OnTabChangeListener{
    final AnalysisZqOddsDetailActivity activity;
    OddsDetailTabChangeListener(AnalysisZqOddsDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onTabChanged(String tabId) {
        if("tab0".equals(tabId))
        {
            StatisticsUtils.onEvent(activity.context, "Tp_peilv");
        }
        else
        {
            StatisticsUtils.onEvent(activity.context, "Tp_tongpei");
        }
    }
}
