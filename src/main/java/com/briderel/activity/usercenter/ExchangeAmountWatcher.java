/*
 * Recomputes the exchange preview after each edit of the active amount field. The activity's
 * exchangeIndex picks the matching entry from its parallel exchangeInputs, prompt layout and
 * prompt view arrays. A lone "." or "0" is cleared and leading zeros are dropped. The amount is
 * then multiplied by 100 on tab 0, or divided by 100 otherwise, and shown with two decimals.
 */
package com.briderel.activity.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.text.DecimalFormat;

class ExchangeAmountWatcher implements TextWatcher {

	ExchangeAmountWatcher(ExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j,
			int k) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		double cost = 0;
		String s = editable.toString();
		if (s.length() == 1 && (s.startsWith(".") || s.startsWith("0"))) {
			// Clearing re-enters this watcher with an empty string, which falls into the else
			// branch and shows a 0.00 prompt.
			activity.exchangeInputs[activity.exchangeIndex].setText("");
		} else {
			// Leading zeros of whole amounts are removed by integer parsing, e.g. "05" becomes
			// "5". The setText call re-enters this watcher.
			if (s.startsWith("0") && s.length() > 1 && !s.contains("."))
				activity.exchangeInputs[activity.exchangeIndex].setText(Integer
						.valueOf(s) + "");
			// Read back from the field because the setText above may have changed the text.
			s = activity.exchangeInputs[activity.exchangeIndex].getText()
					.toString().trim();
			if (activity.exchangeIndex == 0) {
				// On tab 0, "2.5" yields 250.00, while on other tabs "250" yields 2.50.
				if (!TextUtils.isEmpty(s))
					cost = Double.valueOf(s) * 100;
			} else {
				if (!TextUtils.isEmpty(s))
					cost = Double.valueOf(s) / 100;
			}
			activity.exchangeMoneyPromptLayouts[activity.exchangeIndex]
					.setVisibility(View.VISIBLE);
			DecimalFormat decimalformat = new DecimalFormat("0.00");
			activity.exchangeMoneyPromptViews[activity.exchangeIndex]
					.setText((new StringBuilder()).append("本次兑换可获得")
							.append(decimalformat.format(cost))
							.append(activity.exchangeIndex == 0 ? "金币" : "彩金")
							.toString());
		}
	}

	final ExchangeActivity activity;
}
