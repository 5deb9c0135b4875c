/*
 * Confirm-dialog listener that closes the order activity, with keepBet deciding which button
 * clears the bet data.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.CommonPopWindow;

class DialogCloseListener implements CommonPopWindow.ConfirmDialogListener {

	final ZcOrderActivity activity;

	DialogCloseListener(ZcOrderActivity zcorderactivity) {
		activity = zcorderactivity;
	}

	@Override
	public void OnCancleClick() {
		// Cancel acts only when keepBet is false; when keepBet is true the page stays open and
		// untouched.
		if (!activity.keepBet) {
			activity.clearBetData();
			activity.finish();
		}
	}

	@Override
	public void OnDismiss() {
	}

	@Override
	public void OnOkClick() {
		if (activity.keepBet) {
			activity.clearBetData();
		}
		activity.clearTeamSelection();
		activity.finish();
	}
}
