/*
 * Reuses the 11选5 screen for one lottery: initColors sets lotteryId, and loadBetAddAward builds
 * issueNo from a fixed prefix and this instance's hash code.
 */
package com.briderel.activity.lottery.jiangxi11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 江西11选5 (2006): the 11选5 screen with this lottery's number.
 */
public class JiangXi11xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2006";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "jiangxi11xuan5" + this.hashCode();
	}
}
