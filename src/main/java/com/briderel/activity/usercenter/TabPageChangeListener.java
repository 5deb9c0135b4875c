/*
 * Handles a swipe between tabs in MoneyDetailActivity. It records the tab, clears and refilters
 * the list, and drops any pending delete selection.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class TabPageChangeListener implements SlidingView.PageChangeListener {

	TabPageChangeListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * A page change empties the list and resets the delete selection, so the counter reads zero
	 * again.
	 */
	@Override
	public void SlidingViewPageChange(int i) {
		activity.currentTab = i;
		activity.clearCurrentList();
		activity.applyTabFilter(i);
		activity.setDeleteEnabled(false);
		activity.delCount.setText("已选择0项");
		// The null check lets this run before selectedBets has been created.
		if (activity.selectedBets != null)
			activity.selectedBets.clear();
	}

	final MoneyDetailActivity activity;
}
