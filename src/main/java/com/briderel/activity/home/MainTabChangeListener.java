/*
 * Tab-switch listener for MainActivity that refreshes the second- and third-tab views once the
 * user has left them, tells the first tab when it is shown, and then updates the options menu and
 * passes the tab id to the activity.
 */
package com.briderel.activity.home;

import android.widget.TabHost;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity mainActivity;

    MainTabChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        try {
            // Showing "second" only marks it dirty; the next switch to another tab clears the flag
            // and refreshes allWinFirst once, if it exists. The third tab follows the same rule.
            if ("second".equals(tabId) || mainActivity.allWinFirst == null) {
                if ("second".equals(tabId)) {
                    mainActivity.secondTabDirty = true;
                }
            } else if (mainActivity.secondTabDirty) {
                mainActivity.secondTabDirty = false;
                mainActivity.allWinFirst.onRefresh();
            }
            if ("third".equals(tabId) || mainActivity.thirdTab == null) {
                if ("third".equals(tabId)) {
                    mainActivity.thirdTabDirty = true;
                }
            } else if (mainActivity.thirdTabDirty) {
                mainActivity.thirdTabDirty = false;
                mainActivity.thirdTab.onRefresh();
            }
            if ("first".equals(tabId) && mainActivity.firstTab != null) {
                mainActivity.firstTab.onTabShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Errors above are printed, and these two calls still run.
        mainActivity.invalidateOptionsMenu();
        mainActivity.handleTabChange(tabId);
    }
}
