/*
 * Overrides just two ElevenSelectFive hooks: initColors sets lotteryId, and loadBetAddAward sets
 * issueNo from a fixed prefix and this instance's hash code.
 */
package com.briderel.activity.lottery.guangdong11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 广东11选5 (2802): the 11选5 screen with this lottery's number.
 */
public class GuangDong11xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2802";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "guangdong11xuan5" + this.hashCode();
	}
}
