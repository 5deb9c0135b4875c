/*
 * Handles MoneyDetailActivity's delete-confirmation popup. OK starts deleting the selected orders
 * unless a delete is already running, and cancel closes the popup.
 */
package com.briderel.activity.usercenter;

import com.briderel.component.CommonPopWindow;

import app.dialogs.ToastUtils;

class ConfirmDialogListener implements
		CommonPopWindow.ConfirmDialogListener {

	ConfirmDialogListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {
		// autoRefresh works as a not-busy flag. It is cleared while a delete runs, so a second OK
		// only shows a wait toast.
		if (activity.autoRefresh) {
			activity.autoRefresh = false;
			// MsgHandler's delete success and failure cases set autoRefresh back to true, which
			// lets OK start another delete.
			activity.deleteSelectedOrders();
		} else {
			ToastUtils.show(activity, "订单删除中，请稍后...");
		}
	}

	@Override
	public void OnCancleClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void OnDismiss() {
	}

	final MoneyDetailActivity activity;
}
