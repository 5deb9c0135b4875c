/*
 * Passes page changes of the news SlidingView to ViewNewsActivity by writing the new page index
 * into its shared selectedIndex field.
 */
package com.briderel.activity.setting;

import com.briderel.component.SlidingView;

/**
 * A swipe keeps selectedIndex in step with the visible page, as a tab tap does, so onItemClick
 * reads the matching list.
 */
class ViewNewsPageListener implements SlidingView.PageChangeListener {
	final ViewNewsActivity owner;

	ViewNewsPageListener(ViewNewsActivity activity) {
		this.owner = activity;
	}

	@Override
	public void SlidingViewPageChange(int index) {
		owner.selectedIndex = index;
	}
}
