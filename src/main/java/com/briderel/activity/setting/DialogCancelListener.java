/*
 * Listener for the push-setting notice dialog: confirm and cancel both dismiss the activity's
 * noticeDialog and change no setting.
 */
package com.briderel.activity.setting;

import com.briderel.component.NoticeDialog;

/**
 * 推送设置须知: the dialog never closes itself, so both buttons close it here.
 */
class DialogCancelListener implements NoticeDialog.NoticeDialogListener {
	final PushSettingActivity activity;

	DialogCancelListener(PushSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.noticeDialog.dismiss();
	}

	@Override
	public void onCancel() {
		activity.noticeDialog.dismiss();
	}
}
