/*
 * Confirmation-dialog callbacks for the all-play screen; OK, cancel and dismiss all have empty
 * bodies, so closing the dialog leaves the activity state unchanged.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.CommonPopWindow;

// Anonymous ConfirmDialogListener
class AllPlayDialogListener implements CommonPopWindow.ConfirmDialogListener {
	final InstantQuessAllPlayActivity activity;

	AllPlayDialogListener(InstantQuessAllPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {}

	@Override
	public void OnCancleClick() {}

	@Override
	public void OnDismiss() {}
}
