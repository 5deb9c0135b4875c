/*
 * Listener for the vibration switch. It writes the inverted checked state to the addInfo
 * preferences under shock, so a checked box stores false.
 */
package com.briderel.activity.setting;

import android.widget.CompoundButton;

/**
 * 振动反馈开关: stores the inverse of the box under "shock", the mapping bindListeners and
 * toggleShock use.
 */
class CountDownHandler implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	CountDownHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.shelw.putBoolean("addInfo", "shock", !isChecked);
	}
}
