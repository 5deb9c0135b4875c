package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener that removes the guide view
class RemoveTopViewClickListener implements View.OnClickListener {
	final InstantQuessActivity activity;

	RemoveTopViewClickListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Ends the guide by detaching guideView from parentLayout. Nothing replaces it.
		activity.parentLayout.removeView(activity.guideView);
	}
}
