/*
 * Copies each selected SlidingView tab position into ViewNewsActivity.selectedIndex, which
 * onItemClick uses to choose a list.
 */
package com.briderel.activity.setting;

import com.briderel.component.SlidingView;

class ViewNewsTabListener implements SlidingView.PageSelectListener {

	private final ViewNewsActivity owner;

	ViewNewsTabListener(ViewNewsActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onTabSelected(int position) {
		owner.selectedIndex = position;
	}
}
