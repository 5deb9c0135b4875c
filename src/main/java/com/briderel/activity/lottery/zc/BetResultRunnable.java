/*
 * Handles a bet submission reply on the order activity. When the reply's key matches the
 * activity's current bet tag, it closes the progress dialog and sets canPlaceOrder back to true.
 * It then lets PublicMethod.handleErrorCode try the pay code first. If that call does not handle
 * the code, 1002 opens the recharge screen and any other code shows errorMsg. Replies whose key
 * does not match only report their error. Any exception is printed and not rethrown.
 */
package com.briderel.activity.lottery.zc;

import android.content.Intent;

import com.briderel.activity.usercenter.RechargeActivity;
import com.briderel.util.PublicMethod;

import app.dialogs.ToastUtils;

class BetResultRunnable implements Runnable {

	final ZcOrderActivity activity;
	final String expectedKey;
	final String payCode;
	final String errorMsg;
	final String rechargeMessage;

	BetResultRunnable(ZcOrderActivity zcorderactivity, String s, String s1, String s2, String s3) {
		super();
		activity = zcorderactivity;
		expectedKey = s;
		payCode = s1;
		errorMsg = s2;
		rechargeMessage = s3;
	}

	@Override
	public void run() {
		try {
			if (activity.betRequestTag.equals(expectedKey)) {
				activity.publicMethod.dismissDialog(activity.progressDialog);
				// Setting this to null matters because ZcOrderCallback only submits while
				// progressDialog is null, so this allows another order.
				activity.progressDialog = null;
				activity.canPlaceOrder = true;
				if (!PublicMethod.handleErrorCode(activity.mContext, payCode, errorMsg)) {
					// Code 1002 sends the user to recharge with the order amount
					if ("1002".equals(payCode)) {
						Intent intent = new Intent(activity, RechargeActivity.class);
						long l = activity.calcTotalAmount();
						// With a coupon, orderAmount is shown net of it: a total of 20 with an
						// argument of 5 gives 15, and the coupon amount is passed separately.
						if (activity.publicMethod.hasCoupon(activity.betInfo)) {
							l -= activity.betInfo.getArgument();
							intent.putExtra("couponAmount",
									activity.betInfo.getArgument() + "\u5143");
						}
						intent.putExtra("orderAmount", l + "\u5143");
						intent.putExtra("isDirectionPay", true);
						intent.putExtra("turnDirection", "puTongBet");
						// Request code 1000 tags the recharge screen's result when it comes back
						// to this activity.
						activity.startActivityForResult(intent, 1000);
						ToastUtils.showMessage(activity, rechargeMessage);
					} else {
						ToastUtils.showError(activity, errorMsg);
					}
				}
			} else if (!PublicMethod.handleErrorCode(activity.mContext, payCode, errorMsg)) {
				ToastUtils.showError(activity, errorMsg);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
