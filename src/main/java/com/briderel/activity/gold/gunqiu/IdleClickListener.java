/*
 * Holds the quiz activity, but its onClick has an empty body, so a click changes nothing.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener that does nothing
class IdleClickListener implements View.OnClickListener {
	final InstantQuessActivity activity;

	IdleClickListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
