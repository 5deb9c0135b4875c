/*
 * On click, swaps the current guide overlay for the one built by createSecondGuideView, removing
 * the old view from parentLayout before adding the new one.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener to add second guide view
class AllPlayAddViewClickListener implements View.OnClickListener {
	final InstantQuessAllPlayActivity activity;

	AllPlayAddViewClickListener(InstantQuessAllPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.parentLayout.removeView(activity.guideView);
		activity.parentLayout.addView(activity.createSecondGuideView());
	}
}
