package com.briderel.activity.gold.gunqiu;

import android.view.View;

import com.briderel.component.NoNetView;

// Anonymous NoNetView retry listener
class ConfirmDismissListener implements NoNetView.OnRetryListener {
	final InstantQuessActivity activity;
	final View view;

	ConfirmDismissListener(InstantQuessActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onRetry() {
		// Cleared before requestData so the request no longer sees the no-network state.
		activity.noNetShown = false;
		activity.requestData();
		activity.updateBottomBar();
		activity.startCountDown();
		// Removes from the page that is current at retry time, not the page the view was added to.
		activity.pageLayouts[activity.tabIndex].removeView(view);
	}
}
