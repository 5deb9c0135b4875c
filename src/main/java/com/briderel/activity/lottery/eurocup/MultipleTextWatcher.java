/*
 * Normalises the text of the activity's multipleEdit on every change.
 */
package com.briderel.activity.lottery.eurocup;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 倍数输入监听: a lone "0" becomes "1", a leading zero is dropped and values above 99999 are cut
 * to 99999. Each setText runs this watcher again; the list is then redrawn with the new multiple.
 */
class MultipleTextWatcher implements TextWatcher {
	final EuroCupOrdersActivity activity;

	MultipleTextWatcher(EuroCupOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if ("0".equals(text)) {
			activity.multipleEdit.setText("1");
			// Returning here means refreshAdapter runs once, in the pass that the new text starts,
			// not in this one.
			return;
		}
		if (text.length() > 1 && text.startsWith("0")) {
			// Only one zero is dropped per pass: "007" becomes "07", then that pass turns it into
			// "7".
			activity.multipleEdit.setText(text.substring(1));
			return;
		}
		// The length alone decides, so "123456" becomes "99999".
		if (text.length() > 5) {
			activity.multipleEdit.setText("99999");
			return;
		}
		// Empty text matches no branch and reaches here, which puts the cursor at 0 and still
		// redraws the list.
		activity.multipleEdit.setSelection(text.length());
		activity.refreshAdapter();
	}
}
