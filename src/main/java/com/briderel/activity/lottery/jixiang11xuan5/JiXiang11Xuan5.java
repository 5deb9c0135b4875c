/*
 * Reuses the 11选5 screen for one lottery: initColors sets lotteryId, and loadBetAddAward builds
 * issueNo from a fixed prefix and this instance's hash code.
 */
package com.briderel.activity.lottery.jixiang11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 吉祥11选5 (2806): the 11选5 screen with this lottery's number.
 */
public class JiXiang11Xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2806";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "jixiang11xuan5" + this.hashCode();
	}
}
