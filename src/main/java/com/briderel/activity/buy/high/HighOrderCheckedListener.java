/*
 * Records a statistics event each time a checkbox on HighOrderDetail changes, picking the key from
 * the current lotNo.
 */
package com.briderel.activity.buy.high;

import android.widget.CompoundButton;

import com.briderel.util.StatisticsUtils;

class HighOrderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final HighOrderDetail owner;

    HighOrderCheckedListener(HighOrderDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked looks lotNo up in stopZhuiHaoStatMap and unchecked looks it up in
            // zhuiHaoStatMap; getStatKey turns the entry into the key that is sent.
            StatisticsUtils.trackPageStart(owner.mContext, owner.getStatKey(owner.stopZhuiHaoStatMap.get(owner.lotNo)));

        } else {
            StatisticsUtils.trackPageStart(owner.mContext, owner.getStatKey(owner.zhuiHaoStatMap.get(owner.lotNo)));
        }
    }
}
