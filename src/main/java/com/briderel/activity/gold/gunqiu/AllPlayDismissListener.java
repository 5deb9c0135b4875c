/*
 * Retry handler for the no-network view: reloads data and the user account, removes the given view
 * from the sliding layout, then reloads the animation page.
 */
package com.briderel.activity.gold.gunqiu;

import android.view.View;

import com.briderel.component.NoNetView;

// NoNetView retry listener that dismisses a view
class AllPlayDismissListener implements NoNetView.OnRetryListener {
	final InstantQuessAllPlayActivity activity;
	final View view;

	AllPlayDismissListener(InstantQuessAllPlayActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onRetry() {
		// An exception in any step is printed and the later steps are skipped.
		try {
			activity.loadInitialData();
			activity.refreshUserAccount();
			activity.slidingViewLayout.removeView(view);
			activity.loadAnimationUrl();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
