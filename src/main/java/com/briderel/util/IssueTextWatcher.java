/*
 * Closes the dialog when its button is clicked; the stored context is not used.
 */
package com.briderel.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * "确定" of the plain alert dialog: closes it.
 */
class IssueTextWatcher implements DialogInterface.OnClickListener {
	final Context context;

	IssueTextWatcher(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
