/*
 * Handles the buttons of the activity's confirm popup. Cancel dismisses it. OK either dismisses it
 * or, when built with openDetail, opens ActionDetailActivity and leaves the popup showing.
 */
package com.briderel.activity.usercenter;

import android.content.Intent;

import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.component.CommonPopWindow;
import com.briderel.contansts.AppConstants;

class ExchangeDialogListener implements
		CommonPopWindow.ConfirmDialogListener {

	ExchangeDialogListener(ExchangeActivity activity, boolean openDetail) {
		this.activity = activity;
		this.openDetail = openDetail;
	}

	@Override
	public void OnOkClick() {
		if (openDetail) {
			Intent intent = new Intent();
			intent.setClass(activity, ActionDetailActivity.class);
			// The link takes the form actionDetailUrl?channel=<channel>&version=<appVersion>, with
			// the channel read through shellRW under "addInfo".
			intent.putExtra("linkUrl", AppConstants.actionDetailUrl + "?"
					+ "channel="
					+ activity.shellRW.getString("addInfo", "channel", "")
					+ "&version=" + AppConstants.appVersion);
			activity.startActivity(intent);
		} else {
			activity.commonPopWindow.dismiss();
		}
	}

	@Override
	public void OnCancleClick() {
		activity.commonPopWindow.dismiss();
	}

	@Override
	public void OnDismiss() {
	}

	final ExchangeActivity activity;
	final boolean openDetail;
}
