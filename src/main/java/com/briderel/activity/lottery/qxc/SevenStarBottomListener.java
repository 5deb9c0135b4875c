/*
 * Handles the bottom bar's buttons for SevenStar: clearing empties every ball group, and betting
 * hands off to submission.
 */
package com.briderel.activity.lottery.qxc;

import com.briderel.component.BetBottomLayout;

class SevenStarBottomListener implements BetBottomLayout.BetBottomListener {
	final SevenStar owner;

	SevenStarBottomListener(SevenStar sevenstar) {
		owner = sevenstar;
	}

	@Override
	public void onClearClick() {
		for (int i = 0; i < owner.ballGroups.length; i++) {
			owner.ballGroups[i].ballTable.clearAllBalls();
		}
		// Marks the screen ready, and refreshAll then shows a count and amount of 0.
		owner.isReady = true;
		owner.refreshAll();
	}

	@Override
	public void onBetClick() {
		owner.onSubmitClick();
	}
}
