/*
 * Relays each item chosen in the DateFilterPopup menu to the activity's onMenuItemClick, passing
 * the position unchanged.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.DateFilterPopup;

class ExchangeTabListener implements
		DateFilterPopup.OnItemSelectListener {

	ExchangeTabListener(ExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int i) {
		activity.onMenuItemClick(i);
	}

	final ExchangeActivity activity;
}
