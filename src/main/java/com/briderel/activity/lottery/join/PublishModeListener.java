/*
 * Sets JoinActivity's visibility code from the publish-mode radio group: publicRadio gives "0",
 * participateRadio gives "3" and overVisibleRadio gives "4", while any other id leaves it
 * unchanged. Unlike JoinOptionListener, it does not recompute the shares.
 */
package com.briderel.activity.lottery.join;

import android.widget.RadioGroup;

import com.talnotec.information.R;

class PublishModeListener implements RadioGroup.OnCheckedChangeListener {

    final JoinActivity activity;

    PublishModeListener(JoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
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
    }
}
