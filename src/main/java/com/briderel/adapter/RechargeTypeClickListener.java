/*
 * Forwards a tap anywhere on a payment row to RechargeActivity.selectPayType with the bean at the
 * captured position, just as the check-box listener does. The adapter's context must be a
 * RechargeActivity for the cast to succeed.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.activity.usercenter.RechargeActivity;

class RechargeTypeClickListener implements View.OnClickListener{
	
	final RechargeTypeAdapter adapter;
	final int position;

	public RechargeTypeClickListener(RechargeTypeAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		RechargeActivity activity = (RechargeActivity) adapter.context;
		activity.selectPayType(adapter.payTypes.get(position));
	}
}
