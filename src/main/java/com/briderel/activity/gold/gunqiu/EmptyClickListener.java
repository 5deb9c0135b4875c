/*
 * Click listener whose onClick does nothing; attaching it makes a view take clicks without any
 * effect.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener that does nothing
class EmptyClickListener implements View.OnClickListener {
	final InstantQuessActivity activity;

	EmptyClickListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
