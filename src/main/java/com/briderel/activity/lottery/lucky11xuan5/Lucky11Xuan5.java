/*
 * Reuses ElevenSelectFive with two overridden hooks: initColors sets lotteryId to "2803", and
 * loadBetAddAward sets issueNo to "lucky11xuan5" followed by this instance's hash code.
 */
package com.briderel.activity.lottery.lucky11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 幸运11选5 (2803): the 11选5 screen with this lottery's number.
 */
public class Lucky11Xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2803";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "lucky11xuan5" + this.hashCode();
	}
}
