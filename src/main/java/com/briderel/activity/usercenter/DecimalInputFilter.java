/*
 * Limits amounts typed into the exchange fields to two decimal places by rejecting further
 * single-character input, while a null return keeps an edit as typed.
 */
package com.briderel.activity.usercenter;

import android.text.InputFilter;
import android.text.Spanned;

class DecimalInputFilter implements InputFilter {

	DecimalInputFilter(ExchangeActivity activity) {
		this.activity = activity;
	}

	// Blocks single-character input once the text already holds two or more decimal places.
	@Override
	public CharSequence filter(CharSequence charsequence, int i, int j,
			Spanned spanned, int k, int l) {
		CharSequence value = null;
		if (!"".equals(charsequence.toString()) && charsequence.length() <= 1) {
			String parts[] = spanned.toString().split("\\.");
			if (parts.length > 1) {
				// For "3.45", the fraction "45" gives excess 1, so typing "6" returns
				// subSequence(0, 0), an empty string, wherever the cursor sits.
				int excess = parts[1].length() - 1;
				if (excess > 0)
					value = charsequence.subSequence(i, Math.max(i, j - excess));
			}
		}
		return value;
	}

	final ExchangeActivity activity;
}
