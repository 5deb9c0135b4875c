/*
 * Reuses the 11选5 screen and overrides two of its hooks: initColors sets lotteryId, and
 * loadBetAddAward sets issueNo from a prefix plus this instance's hash code.
 */
package com.briderel.activity.lottery.xinjiang11xuan5;

import com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive;

/**
 * 新疆11选5 (2801): the 11选5 screen with this lottery's number.
 */
public class XinJiang11xuan5 extends ElevenSelectFive {

	@Override
	protected void initColors() {
		lotteryId = "2801";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "xinjiang11xuan5" + this.hashCode();
	}
}
