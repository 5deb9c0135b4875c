/*
 * Listener for the hotline notice in SettingActivity: OK and cancel both dismiss commonPopWindow,
 * and a dismissal from anywhere else needs no further step.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindow;

/**
 * 客服热线提示 ("我知道了"): the only button closes the notice.
 */
class PopConfirmCallback implements CommonPopWindow.ConfirmDialogListener {
	final SettingActivity activity;

	PopConfirmCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void OnCancleClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void OnDismiss() {
		// The notice asks for nothing.
	}
}
