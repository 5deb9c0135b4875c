/*
 * Radio group listener for the 七星彩 draw push. It maps the position of the checked button to a
 * status string and a background, then stores the status in qxcValue and, with the qxckj_ prefix,
 * in pushValue6.
 */
package com.briderel.activity.setting;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 七星彩开奖推送选择: the group holds open, half-open and closed, in that order, stored as "1", "-1"
 * and "0" under qxckj. The choice is sent as pushValue6 "qxckj_status" with the next save.
 */
class QxcCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PushSettingActivity activity;

	QxcCheckListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The child position, not the id, decides the status, so the buttons must stay in order;
		// index 2 gives 0, so pushValue6 becomes qxckj_0.
		int index = group.indexOfChild(group.findViewById(checkedId));
		String status;
		if (index == 0) {
			status = "1";
			group.setBackgroundResource(R.drawable.all_open_bg);
		} else if (index == 1) {
			status = "-1";
			group.setBackgroundResource(R.drawable.mid_open_bg);
		} else {
			status = "0";
			group.setBackgroundResource(R.drawable.all_colse_bg);
		}
		activity.qxcValue = status;
		activity.pushValue6 = "qxckj_" + status;
	}
}
