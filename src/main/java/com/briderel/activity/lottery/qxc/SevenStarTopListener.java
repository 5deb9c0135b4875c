/*
 * Routes top-bar events to SevenStar: back requests exit, and choosing a play method switches to
 * it.
 */
package com.briderel.activity.lottery.qxc;

import com.briderel.component.CommonLotteryTopLayout;

class SevenStarTopListener implements CommonLotteryTopLayout.CommonTopViewClickListener {
	final SevenStar owner;

	SevenStarTopListener(SevenStar sevenstar) {
		owner = sevenstar;
	}

	@Override
	public void onBackFinishClick() {
		owner.onExitRequested();
	}

	@Override
	public void onPtMethodSelected(int position, String modeName) {

		owner.playIndex = position;
		owner.playMethod = owner.typeValues[position]; 
		// Stores the choice, then getMarketKey empties the panel cache so the ball panel is
		// rebuilt.
		owner.savePlayCache();
		owner.getMarketKey();
	}

	@Override
	public void onDtMethodSelected(int position, String modeName) {
		
	}

}
