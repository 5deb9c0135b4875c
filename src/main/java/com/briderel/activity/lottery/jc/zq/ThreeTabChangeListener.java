/*
 * Switches between two tabs by showing the underline of the chosen one and hiding the other. It
 * then records the index in threeTabIndexMap under threeTabIndex, the same map that
 * ExplainTabCheckListener writes subTabIndex to.
 */
package com.briderel.activity.lottery.jc.zq;

import android.view.View;
import android.widget.TabHost;

class ThreeTabChangeListener implements TabHost.OnTabChangeListener {
    final ZqExplainActivity activity;

    ThreeTabChangeListener(ZqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (tabId.equals("tab0")) {
            activity.currentThreeTabIndex = 0;
            activity.firstBelowLine.setVisibility(View.VISIBLE);
            activity.secondBelowLine.setVisibility(View.INVISIBLE);
        } else if (tabId.equals("tab1")) {
            activity.currentThreeTabIndex = 1;
            activity.firstBelowLine.setVisibility(View.INVISIBLE);
            activity.secondBelowLine.setVisibility(View.VISIBLE);
        }
        // Any other tab id leaves both lines and the index unchanged, but the value is still
        // rewritten.
        activity.threeTabIndexMap.put("threeTabIndex", activity.currentThreeTabIndex);
    }
}
