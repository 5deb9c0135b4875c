/*
 * Handles a tab-title tap in MoneyDetailActivity by recording the tab and reloading its list
 * through applyTabFilter after the old rows are cleared.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.SlidingView;

class TabTitleChangeListener implements SlidingView.PageSelectListener {

	TabTitleChangeListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int i) {
		// Unlike the page-change listener, this keeps the delete selection and counter as they
		// are.
		activity.currentTab = i;
		activity.clearCurrentList();
		activity.applyTabFilter(i);
	}

	final MoneyDetailActivity activity;
}
