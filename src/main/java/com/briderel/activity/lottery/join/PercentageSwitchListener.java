/*
 * Ties the visibility of JoinActivity's percentage layout to the commission switch; unchecked
 * removes it from the layout with GONE.
 */
package com.briderel.activity.lottery.join;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 提成开关: shows the ten commission choices while checked.
 */
class PercentageSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final JoinActivity activity;

    PercentageSwitchListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.percentageLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
