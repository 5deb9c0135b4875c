/*
 * Makes the tapped date the only checked row and tells the hosting BindBankCardAndPayActivity
 * about it. The order clear, set, notify leaves exactly one flag true before the list redraws. The
 * adapter's context must be that activity for the cast to succeed.
 */
package com.briderel.adapter;

import android.view.View;

import com.briderel.activity.usercenter.account.BindBankCardAndPayActivity;

class SelectCardDateClickListener implements View.OnClickListener {
	
	final SelectCardDateAdapter adapter;
	final int position;

	public SelectCardDateClickListener(SelectCardDateAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.clearSelection();
		adapter.items.get(position).put("rechargeType", true);
		adapter.notifyDataSetChanged();
		BindBankCardAndPayActivity activity = (BindBankCardAndPayActivity) adapter.context;
		activity.onDatePicked(adapter.key, (String)adapter.items.get(position).get("title"));
	}
}
