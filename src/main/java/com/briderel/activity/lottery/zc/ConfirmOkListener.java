/*
 * Confirm-dialog listener whose only action is to call goBindPayInfo on the activity when OK is
 * pressed; cancel and dismiss do nothing.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.CommonPopWindow;

class ConfirmOkListener implements CommonPopWindow.ConfirmDialogListener {

	final ZcOrderActivity activity;

	ConfirmOkListener(ZcOrderActivity zcorderactivity) {
		activity = zcorderactivity;
	}

	@Override
	public void OnCancleClick() {
	}

	@Override
	public void OnDismiss() {
	}

	@Override
	public void OnOkClick() {
		activity.goBindPayInfo();
	}
}
