/*
 * Relays OldK3's top-bar events. Return resets the selection and logs QT_return or NQT_return
 * depending on lotteryCode. Picking a play stores its index, type and value, then refreshes the
 * selection and the odds.
 */
package com.briderel.activity.lottery.k3;

import com.briderel.component.LotteryK3TopLayout;
import com.briderel.util.StatisticsUtil;

class K3TopListener implements LotteryK3TopLayout.TopLayoutListener {

    final OldK3 activity;

    K3TopListener(OldK3 activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.resetSelection();
        String umENG;
        if ("1008".equals(activity.lotteryCode)) {
            umENG = "QT_return";
        } else {
            umENG = "NQT_return";
        }
        StatisticsUtil.onEvent(activity.mContext, umENG);
    }

    @Override
    public void onPrimarySelect(int position, String itemName) {
        activity.selectedIndex = position;
        activity.selectedType = 1;
        activity.selectedValue = activity.primaryItems[position];
        activity.refreshSelection();
        activity.refreshOdds();
    }

    @Override
    public void onSecondarySelect(int position, String itemName) {
        // Secondary positions are offset by five, so position 7 maps to secondaryItems[2]; the
        // code expects positions of five or more.
        activity.selectedIndex = position - 5;
        activity.selectedType = 2;
        activity.selectedValue = activity.secondaryItems[activity.selectedIndex];
        activity.refreshSelection();
        activity.refreshOdds();
    }
}
