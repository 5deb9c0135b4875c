/*
 * Reports a tapped row to the adapter's listener with its bind-time position and text.
 */
package com.briderel.adapter;

import android.view.View;

class SelectableTextClickListener implements View.OnClickListener {
	final SelectableTextAdapter adapter;
	final int position;

	SelectableTextClickListener(SelectableTextAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onItemSelected(v, position, adapter.items.get(position));
	}

}
