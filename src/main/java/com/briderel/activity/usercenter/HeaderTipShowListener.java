/*
 * Ends the header tip's show animation in MoneyDetailActivity. It pairs with
 * HeaderTipHideListener, which leaves the tip at alpha 0 and GONE.
 */
package com.briderel.activity.usercenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HeaderTipShowListener extends AnimatorListenerAdapter {

	HeaderTipShowListener(MoneyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		// Restores the header tip to full opacity once the animation ends.
		activity.headerTip.setAlpha(1.0F);
	}

	final MoneyDetailActivity activity;
}
