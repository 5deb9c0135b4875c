/*
 * Forwards a radio-group change to the adapter's listener, adding the row position captured at
 * bind time.
 */
package com.briderel.adapter;

import android.widget.RadioGroup;

class PushStateCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PushStateAdapter adapter;
	final int position;

	PushStateCheckListener(PushStateAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		adapter.listener.onStateChecked(group, checkedId, position);
	}

}
