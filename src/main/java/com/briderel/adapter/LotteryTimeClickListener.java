/*
 * Passes a row tap to the adapter's listener, with the position captured when the row was bound.
 */
package com.briderel.adapter;

import android.view.View;

class LotteryTimeClickListener implements View.OnClickListener {
	final LotteryTimeAdapter adapter;
	final int position;

	LotteryTimeClickListener(LotteryTimeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemClick(v, position, adapter.items.get(position));
	}
}
