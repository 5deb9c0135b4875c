/*
 * Handles the clear and confirm buttons of OldK3's bet bottom bar and logs each tap as an
 * analytics event. The event name takes a QT_ prefix when lotteryCode is "1008" and NQT_
 * otherwise.
 */
package com.briderel.activity.lottery.k3;

import com.briderel.component.BetBottomLayout;
import com.briderel.util.StatisticsUtil;

class K3BetBottomListener implements BetBottomLayout.BetBottomListener {

    final OldK3 activity;

    K3BetBottomListener(OldK3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        // Only the PT_HZ play has a sum helper to reset before the general clear. pendingClear is
        // set before updateBetView, so the view update runs with it already true.
        if ("PT_HZ".equals(activity.selectedValue)) {
            activity.sumBetHelper.reset();
        }
        activity.clearBets();
        activity.pendingClear = true;
        activity.updateBetView();
        String umeng = "1008".equals(activity.lotteryCode) ? "QT_clear" : "NQT_clear";
        StatisticsUtil.onEvent(activity.mContext, umeng);
    }

    @Override
    public void onConfirm() {
        activity.submitBet();
        String umeng = "1008".equals(activity.lotteryCode) ? "QT_confirm" : "NQT_confirm";
        StatisticsUtil.onEvent(activity.mContext, umeng);
    }
}
