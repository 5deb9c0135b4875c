/*
 * Dialog button listener that keeps the AboutQMCActivity it was built with; its onClick returns at
 * once for any button.
 */
package com.briderel.activity.setting;

import android.content.DialogInterface;

class AboutQMCFourthDialogListener implements DialogInterface.OnClickListener {

	private final AboutQMCActivity activity;

	AboutQMCFourthDialogListener(AboutQMCActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
