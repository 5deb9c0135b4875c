/*
 * Applies a choice from MoneyDetailActivity's item picker as the new date-range filter and reloads
 * the list from its first page.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.ItemPickerView;

class MoneySelectListener implements ItemPickerView.ItemPickListener {

	MoneySelectListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChosen(int i, String s) {
		try {
			// Slot 2 holds this picker's choice, and the same index selects the dateRange code.
			activity.selectedPositions[2] = i;
			activity.topSelectBtn.setText(s);
			// A new filter restarts at page 1 and clears the list before the request.
			activity.pageIndex = 1;
			// statusCodes needs more than i entries. If i is out of range, the exception is
			// caught, but selectedPositions[2], the button text and pageIndex have already changed
			// and no request is sent.
			activity.dateRange = activity.statusCodes[i];
			activity.progressDialog = activity.publicMethod
					.showLoadingDialog(activity.context);
			activity.clearCurrentList();
			activity.requestCurrentPage();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onDismissed() {
	}

	final MoneyDetailActivity activity;
}
