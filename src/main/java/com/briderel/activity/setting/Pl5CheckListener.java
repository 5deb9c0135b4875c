/*
 * Radio group listener for the 排列5 draw push. It maps the position of the checked button to a
 * status string and a background, then stores the status in pl5Value and, with the pl5kj_ prefix,
 * in pushValue5.
 */
package com.briderel.activity.setting;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 排列5开奖推送选择: the group holds open, half-open and closed, in that order, stored as "1", "-1"
 * and "0" under pl5kj. The choice is sent as pushValue5 "pl5kj_status" with the next save.
 */
class Pl5CheckListener implements RadioGroup.OnCheckedChangeListener {
	final PushSettingActivity activity;

	Pl5CheckListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The status depends on the child position, not the id, so reordering the buttons changes
		// the status; index 1 gives -1, so pushValue5 becomes pl5kj_-1.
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
		activity.pl5Value = status;
		activity.pushValue5 = "pl5kj_" + status;
	}
}
