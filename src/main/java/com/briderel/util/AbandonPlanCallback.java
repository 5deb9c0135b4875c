/*
 * Handles the buttons of the text alert popup for one AlertMsgBean. OK and dismissal both go
 * through markRead, which writes "1" under the message location's key in the "popInfoState" group
 * and starts a ReadMessageTask with the message id. Cancel does nothing.
 */
package com.briderel.util;

import android.content.Context;

import com.briderel.component.CommonPopWindow;
import com.briderel.model.AlertMsgBean;

/**
 * Click handler of the text alert popup. OK and dismissal both mark the message read, here and on
 * the server; OK also follows the message's link. Cancel leaves the message unread.
 */
class AbandonPlanCallback implements CommonPopWindow.ConfirmDialogListener {
	final PublicMethod owner;
	final AlertMsgBean bean;
	final Context context;

	AbandonPlanCallback(PublicMethod owner, AlertMsgBean alertMsgBean, Context context) {
		this.owner = owner;
		this.bean = alertMsgBean;
		this.context = context;
	}

	@Override
	public void OnOkClick() {
		try {
			// Marking read comes first, so the message counts as read even if showAlertPopup then
			// throws.
			markRead();
			owner.showAlertPopup(context, bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void OnCancleClick() {
		// The message stays unread and may show again.
	}

	@Override
	public void OnDismiss() {
		try {
			markRead();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void markRead() {
		// Same per-location key as the picture popups use.
		owner.shellRW.putString("popInfoState", (bean.getLocation() + "MsgState"), "1");
		// The task gets one argument, the message id.
		new ReadMessageTask(owner).execute(new String[]{bean.getId()});
	}
}
