/*
 * Listener on PushSettingActivity's leave prompt: OK calls notifyServerPush, cancel calls finish
 * directly, and dismissing the prompt does nothing.
 */
package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindow;

/**
 * 退出前的保存提示: "保存" sends the settings, and the page closes once the server accepts them;
 * "不保存" leaves at once.
 */
class PopupConfirmListener implements CommonPopWindow.ConfirmDialogListener {
	final PushSettingActivity activity;

	PopupConfirmListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {
		activity.notifyServerPush();
	}

	@Override
	public void OnCancleClick() {
		activity.finish();
	}

	@Override
	public void OnDismiss() {
		// Closing the prompt without a choice keeps the user on the page.
	}
}
