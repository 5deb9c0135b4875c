/*
 * Switches append mode on HighOrderDetail's order adapter from a checkbox and records a different
 * statistics key for each state. It then redraws the list and recomputes the bet.
 */
package com.briderel.activity.buy.high;

import android.widget.CompoundButton;

import com.briderel.util.StatisticsUtils;

class HighOrderAddCheckListener implements CompoundButton.OnCheckedChangeListener {

    final HighOrderDetail owner;

    HighOrderAddCheckListener(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {// 点击增加投注
            StatisticsUtils.trackPageStart(owner.mContext, "dlt_gwczjtzgx");
            owner.orderAdapter.setAppendMode(true);
        } else {// 点击取消投注
            StatisticsUtils.trackPageStart(owner.mContext, "dlt_gwczjtzqx");
            owner.orderAdapter.setAppendMode(false);
        }
        // notifyDataSetChanged redraws the rows under the new mode, and updateBetPojo then
        // recalculates the bet from it.
        owner.orderAdapter.notifyDataSetChanged();
        owner.updateBetPojo();
    }

}
