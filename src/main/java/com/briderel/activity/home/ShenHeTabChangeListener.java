/*
 * Tab-switch listener for ShenHeActivity: selecting "first", "second" or "third" sets the matching
 * selected flag and refreshes that tab's listener, but only once the listener has been set; any
 * other tab id does nothing.
 */
package com.briderel.activity.home;

import android.widget.TabHost;

class ShenHeTabChangeListener implements TabHost.OnTabChangeListener {

    final ShenHeActivity shenHeActivity;

    ShenHeTabChangeListener(ShenHeActivity shenHeActivity) {
        this.shenHeActivity = shenHeActivity;
    }

    @Override
    public void onTabChanged(String name) {

        // The three checks are separate ifs, but a tab id can match at most one of them.
        if ("first".equals(name)) {
            if (shenHeActivity.topicListener != null) {
                shenHeActivity.topicSelected = true;
                shenHeActivity.topicListener.onRefresh();
            }
        }
        if ("second".equals(name)) {
            if (shenHeActivity.databaseListener != null) {
                shenHeActivity.databaseSelected = true;
                shenHeActivity.databaseListener.onRefresh();
            }
        }
        if ("third".equals(name)) {
            if (shenHeActivity.newsListener != null) {
                shenHeActivity.newsSelected = true;
                shenHeActivity.newsListener.onRefresh();
            }
        }
    }
}
