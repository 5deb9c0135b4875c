/*
 * Forwards each page selection of the sliding view to the activity's switchTab with the same page
 * index.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class ExchangeSlideListener implements SlidingView.PageSelectListener {

	ExchangeSlideListener(ExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {
		activity.switchTab(i);
	}

	final ExchangeActivity activity;
}
