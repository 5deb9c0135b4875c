/*
 * Radio group listener for the 双色球 draw push. It turns the position of the checked button into a
 * status string and a background, then stores the status in ssqValue and, with the ssqkj_ prefix,
 * in pushValue1.
 */
package com.briderel.activity.setting;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 双色球开奖推送选择: the group holds open, half-open and closed, in that order, stored as "1", "-1"
 * and "0" under ssqkj. The choice is sent as pushValue1 "ssqkj_status" with the next save.
 */
class SsqCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PushSettingActivity activity;

	SsqCheckListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The status comes from the button's position, not its id, so the layout order must stay
		// fixed; the middle button gives index 1 and status -1, so pushValue1 becomes ssqkj_-1.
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
		activity.ssqValue = status;
		activity.pushValue1 = "ssqkj_" + status;
	}
}
