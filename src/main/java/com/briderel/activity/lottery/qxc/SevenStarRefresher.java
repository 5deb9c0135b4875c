/*
 * Runnable posted to the UI thread after a bet returns, to redraw SevenStar's miss data.
 */
package com.briderel.activity.lottery.qxc;

class SevenStarRefresher implements Runnable {
	final SevenStar owner;

	SevenStarRefresher(SevenStar sevenstar) {
		owner = sevenstar;
	}

	@Override
	public void run() {
		owner.restoreMissData();
	}
}
