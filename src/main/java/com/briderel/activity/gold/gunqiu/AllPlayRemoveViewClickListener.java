/*
 * On click, removes the current guide overlay from parentLayout without adding a replacement.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener to remove guide view
class AllPlayRemoveViewClickListener implements View.OnClickListener {
	final InstantQuessAllPlayActivity activity;

	AllPlayRemoveViewClickListener(InstantQuessAllPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.parentLayout.removeView(activity.guideView);
	}
}
