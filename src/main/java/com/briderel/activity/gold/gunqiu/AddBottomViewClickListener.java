package com.briderel.activity.gold.gunqiu;

import android.view.View;

// Anonymous click listener that replaces the guide view with the next one
class AddBottomViewClickListener implements View.OnClickListener {
	final InstantQuessActivity activity;

	AddBottomViewClickListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The current guide is detached before the next one is added, so two steps never show
		// together.
		activity.parentLayout.removeView(activity.guideView);
		activity.parentLayout.addView(activity.createGuideTwo());
	}
}
