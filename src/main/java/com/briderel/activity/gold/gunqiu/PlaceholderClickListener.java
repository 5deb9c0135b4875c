/*
 * Click listener with an empty onClick; the stored activity reference is never read by this class.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous placeholder click listener (does nothing)
class PlaceholderClickListener implements View.OnClickListener {
	final InstantQuessActivity activity;

	PlaceholderClickListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
