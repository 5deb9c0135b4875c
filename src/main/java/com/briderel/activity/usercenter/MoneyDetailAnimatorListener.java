package com.briderel.activity.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MoneyDetailAnimatorListener extends AnimatorListenerAdapter {

	MoneyDetailAnimatorListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		// Restores the header tip to full opacity once the animation ends.
		activity.headerTipLayout.setAlpha(1.0F);
	}

	final MoneyDetailActivity activity;
}
