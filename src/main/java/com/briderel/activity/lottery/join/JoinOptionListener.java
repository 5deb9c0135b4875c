/*
 * Maps the radio selections in JoinActivity either to a share amount of 50, 100 or 200, or to a
 * visibility code of "0", "3" or "4", and then recomputes the shares.
 */
package com.briderel.activity.lottery.join;

import android.widget.RadioGroup;

import com.talnotec.information.R;

class JoinOptionListener implements RadioGroup.OnCheckedChangeListener {

    final JoinActivity activity;

    JoinOptionListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both kinds of radio id arrive at this one listener, so each id sets only its own field
        // and leaves the other unchanged. An id outside these six changes neither field.
        switch (checkedId) {
            case R.id.halfRadio:
                activity.perShareAmount = 50;
                break;
            case R.id.oneRadio:
                activity.perShareAmount = 100;
                break;
            case R.id.twoRadio:
                activity.perShareAmount = 200;
                break;
            case R.id.publicRadio:
                activity.visibility = "0";
                break;
            case R.id.participateRadio:
                activity.visibility = "3";
                break;
            case R.id.overVisibleRadio:
                activity.visibility = "4";
                break;
        }
        // Runs after every change, including visibility changes, so the activity's totals always
        // reflect perShareAmount.
        activity.refreshShares();
    }
}
