/*
 * On click, replaces the current guide overlay with the one from createGuideThree, removing the
 * old view from parentLayout before adding the new one.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener that switches the guide view
class SwitchBottomViewClickListener implements View.OnClickListener {
	final InstantQuessActivity activity;

	SwitchBottomViewClickListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.parentLayout.removeView(activity.guideView);
		activity.parentLayout.addView(activity.createGuideThree());
	}
}
