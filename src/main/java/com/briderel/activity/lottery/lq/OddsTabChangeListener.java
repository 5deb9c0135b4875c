/*
 * Moves the underline between the two odds tabs on every TabHost change.
 */
package com.briderel.activity.lottery.lq;

import android.view.View;
import android.widget.TabHost;

/**
 * 赔率数据 ("tab0") / 凯利指数 ("tab1"): the underline follows the chosen tab.
 */
class OddsTabChangeListener implements TabHost.OnTabChangeListener {
    final LqExplainActivity activity;

    OddsTabChangeListener(LqExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Any tab id other than "tab0" counts as the second tab, so exactly one underline is
        // visible after each change.
        boolean first = "tab0".equals(tabId);
        activity.tab0BelowLine.setVisibility(first ? View.VISIBLE : View.INVISIBLE);
        activity.tab1BelowLine.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
    }
}
