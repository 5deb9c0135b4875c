/*
 * Radio group listener for the 福彩3D draw push. It turns the position of the checked button into a
 * status string and a background, then stores the status in fc3dValue and, with the fc3dkj_
 * prefix, in pushValue3.
 */
package com.briderel.activity.setting;

import android.widget.RadioGroup;

import com.talnotec.information.R;

/**
 * 福彩3D开奖推送选择: the group holds open, half-open and closed, in that order, stored as "1", "-1"
 * and "0" under fc3dkj. The choice is sent as pushValue3 "fc3dkj_status" with the next save.
 */
class Fc3dCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PushSettingActivity activity;

	Fc3dCheckListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The position decides, not the id, so the layout order must stay open, half-open, closed;
		// the first button gives index 0 and status 1, so pushValue3 becomes fc3dkj_1.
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
		activity.fc3dValue = status;
		activity.pushValue3 = "fc3dkj_" + status;
	}
}
