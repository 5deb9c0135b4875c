/*
 * Makes the commission check boxes on JoinActivity act as a single choice and copies the chosen
 * box's Integer tag into commissionRatio.
 */
package com.briderel.activity.lottery.join;

import android.view.View;
import android.widget.CheckBox;

/**
 * 提成百分比: the tapped box (tag 1 to 10) becomes the only checked one and its tag the commission
 * ratio in percent.
 */
class PercentageClickListener implements View.OnClickListener {

    final JoinActivity activity;

    PercentageClickListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (CheckBox checkBox : activity.percentageCheckBoxes) {
            // A tap on the box that was already checked leaves it checked, since the loop checks
            // it again after the click toggled it off.
            checkBox.setChecked(checkBox == v);
        }
        // The tag must be an Integer, or the cast throws.
        activity.commissionRatio = (Integer) v.getTag();
    }
}
