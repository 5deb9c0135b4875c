/*
 * Connects the popup to EuroCupOrdersActivity: OK calls gotoBindPayInfo. Cancel and dismiss are
 * empty, so closing the popup any other way leaves the order page unchanged.
 */
package com.briderel.activity.lottery.eurocup;

import com.briderel.component.CommonPopWindow;

/**
 * "请先绑定支付密码": confirming opens the binding; the popup has no other button.
 */
class AlertPopupListener implements CommonPopWindow.ConfirmDialogListener {
	final EuroCupOrdersActivity activity;

	AlertPopupListener(EuroCupOrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void OnOkClick() {
		activity.gotoBindPayInfo();
	}

	@Override
	public void OnCancleClick() {
		// Single-button popup: there is no cancel.
	}

	@Override
	public void OnDismiss() {
		// Nothing to undo.
	}
}
