/*
 * All behaviour comes from PopWindowClickHandler; this subclass only passes the owner, message and
 * context to its constructor.
 */
package com.briderel.util;

import android.content.Context;

import com.briderel.model.AlertMsgBean;

/**
 * Click handler of the picture-only alert popup. It behaves as the picture-and-text popup's
 * handler does: dismiss and confirm mark the message read and drop its cached picture, confirm
 * also follows the message's link.
 */
class BalanceCallback extends PopWindowClickHandler {

	BalanceCallback(PublicMethod owner, AlertMsgBean alertMsgBean, Context context) {
		super(owner, alertMsgBean, context);
	}
}
