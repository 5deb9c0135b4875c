/*
 * Maps the event filter's sort radio buttons to a sort code string stored in the activity's
 * sortType. Any other checked id leaves sortType unchanged.
 */
package com.briderel.activity.lottery.jc;

import android.widget.RadioGroup;

import com.talnotec.information.R;

class EventSortCheckListener implements RadioGroup.OnCheckedChangeListener {
    final JCEventFilterActivity activity;

    EventSortCheckListener(JCEventFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.defaultSortBtn:
                activity.sortType = "jczqdef";

                break;
            case R.id.hotSortBtn:
                activity.sortType = "jczqhot";

                break;
        }
    }
}
