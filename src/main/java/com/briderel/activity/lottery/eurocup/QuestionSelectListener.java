/*
 * Created once per failed request. run touches only the activity's shared progressDialog field,
 * the same one HelpCallback.onConfirm fills, and then shows the message text through ToastUtils.
 */
package com.briderel.activity.lottery.eurocup;

import app.dialogs.ToastUtils;

/**
 * Shows a request error on the UI thread: the loading dialog is closed and cleared, so the next
 * request may start, and the server's message is shown. errorCode and tag name the failed
 * request.
 */
class QuestionSelectListener implements Runnable {
	final EuroCupOrdersActivity activity;
	final String message;
	final String errorCode;
	final String tag;

	QuestionSelectListener(EuroCupOrdersActivity activity, String message, String errorCode, String tag) {
		this.activity = activity;
		this.message = message;
		this.errorCode = errorCode;
		this.tag = tag;
	}

	@Override
	public void run() {
		activity.publicMethod.dismissDialog(activity.progressDialog);
		activity.progressDialog = null;
		ToastUtils.showMessage(activity, message);
	}
}
