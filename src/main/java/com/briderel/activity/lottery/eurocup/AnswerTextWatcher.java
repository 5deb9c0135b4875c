/*
 * Acts on the answer to the order page's yes/no popup, reading activity.keepBetFlag at click time.
 * Clearing always calls clearBetData, then resetBetCalculator, then either refreshes the list or
 * finishes.
 */
package com.briderel.activity.lottery.eurocup;

import com.briderel.component.CommonPopWindow;

/**
 * 是/否 popup of the order page. With keepBetFlag set it asked "clear all?": 是 clears the picks
 * and stays. Otherwise it asked "keep the current bet?": 是 leaves with the picks kept, 否 clears
 * them and leaves.
 */
class AnswerTextWatcher implements CommonPopWindow.ConfirmDialogListener {
	final EuroCupOrdersActivity activity;

	AnswerTextWatcher(EuroCupOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {
		if (activity.keepBetFlag) {
			activity.clearBetData();
			activity.resetBetCalculator();
			activity.refreshAdapter();
		} else {
			activity.finish();
		}
	}

	@Override
	public void OnCancleClick() {
		// In keepBetFlag mode, 否 does nothing and the popup simply closes.
		if (!activity.keepBetFlag) {
			activity.clearBetData();
			activity.resetBetCalculator();
			activity.finish();
		}
	}

	@Override
	public void OnDismiss() {
		// Closing without an answer changes nothing.
	}
}
