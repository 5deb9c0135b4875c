package com.briderel.activity.setting;

import com.briderel.component.CommonPopWindow;

/**
 * 退出账号确认: OK starts the logout; cancel only closes the prompt.
 */
class DelayedRunnable implements CommonPopWindow.ConfirmDialogListener {
	final SettingActivity activity;

	DelayedRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {
		activity.commonPopWindow.dismiss();
		activity.new LogoutTask().execute("");
	}

	@Override
	public void OnCancleClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void OnDismiss() {
		// Nothing was started, so nothing is undone.
	}
}
