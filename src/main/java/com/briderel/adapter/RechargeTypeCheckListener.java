/*
 * Forwards a tap on a payment row's check box to the hosting RechargeActivity's selectPayType with
 * the bean at the captured position. The adapter's context must be that activity, or the cast
 * throws ClassCastException.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.activity.usercenter.RechargeActivity;

class RechargeTypeCheckListener implements View.OnClickListener{
	
	final RechargeTypeAdapter adapter;
	final int position;

	public RechargeTypeCheckListener(RechargeTypeAdapter adapter, int position) {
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
