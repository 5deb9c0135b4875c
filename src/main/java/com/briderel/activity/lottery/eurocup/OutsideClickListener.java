/*
 * Click handler for the multiple row that works on the activity's multipleEdit directly.
 */
package com.briderel.activity.lottery.eurocup;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A tap anywhere on the multiple row puts the cursor in the multiple field and opens the keyboard.
 */
class OutsideClickListener implements View.OnClickListener {
	final EuroCupOrdersActivity activity;

	OutsideClickListener(EuroCupOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.multipleEdit.requestFocus();
		// Moves the cursor to the end, so typed digits are appended.
		activity.multipleEdit.setSelection(activity.multipleEdit.getText().length());
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT asks for the keyboard without forcing it.
		imm.showSoftInput(activity.multipleEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
