/*
 * Overrides just two ElevenSelectFive hooks: initColors sets lotteryId, and loadBetAddAward sets
 * issueNo from a fixed prefix and this instance's hash code.
 */
package com.briderel.activity.lottery.hongyun11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 鸿运11选5 (2805): the 11选5 screen with this lottery's number.
 */
public class Hongyun11Xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2805";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "hongyun11xuan5" + this.hashCode();
	}
}
