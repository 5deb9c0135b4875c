/*
 * Password-panel callbacks that write straight into EuroCupOrdersActivity's package-visible fields
 * instead of keeping state of their own.
 */
package com.briderel.activity.lottery.eurocup;

import android.view.View;

import com.briderel.component.ConfirmPayPwdLayout;

/**
 * 支付密码面板: the entered password is verified first, and the bet goes out with it once the
 * server accepts it (PayPwdVerifyTask). Cancelling hides the panel.
 */
class HelpCallback implements ConfirmPayPwdLayout.ConfirmListener {
	final EuroCupOrdersActivity activity;

	HelpCallback(EuroCupOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String password) {
		activity.encPassword = password;
		activity.payPwdLayout.setVisibility(View.GONE);
		// Kept in the activity field so QuestionSelectListener can close this same dialog when the
		// request fails.
		activity.progressDialog = activity.publicMethod.showLoadingDialog(activity.context);
		// The task is an inner class of the activity, so it is created through the activity
		// instance; userNo goes first, then the password.
		activity.new PayPwdVerifyTask().execute(activity.userNo, password);
	}

	@Override
	public void onCancel() {
		activity.payPwdLayout.setVisibility(View.GONE);
	}
}
