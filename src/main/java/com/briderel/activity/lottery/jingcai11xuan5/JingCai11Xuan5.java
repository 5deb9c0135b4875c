/*
 * Reuses the 11选5 screen for one lottery: initColors sets lotteryId, and loadBetAddAward builds
 * issueNo from a fixed prefix and this instance's hash code.
 */
package com.briderel.activity.lottery.jingcai11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 精彩11选5 (2804): the 11选5 screen with this lottery's number.
 */
public class JingCai11Xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2804";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "jingcai11xuan5" + this.hashCode();
	}
}
