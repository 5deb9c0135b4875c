/*
 * Links the payment-password dialog to the order activity: cancelling dismisses betPopup, and an
 * entered password triggers an order.
 */
package com.briderel.activity.lottery.zc;

import com.briderel.component.PayPwdDialog;

class ZcOrderCallback implements PayPwdDialog.PayPwdDialogCallback {

	final ZcOrderActivity activity;

	ZcOrderCallback(ZcOrderActivity zcorderactivity) {
		activity = zcorderactivity;
	}

	@Override
	public void onCancelled() {
		activity.betPopup.dismiss();
	}

	@Override
	public void onPasswordEntered(String s) {
		// A non-null progressDialog means a request is still pending, so the entry is ignored
		// instead of sending a duplicate order.
		if (activity.progressDialog == null) {
			activity.encPassword = s;
			activity.placeOrder(true);
		}
	}
}
