/*
 * Overrides two Ssc hooks: initColors sets lotteryId, and loadBetAddAward builds issueNo from a
 * prefix and the hash code.
 */
package com.briderel.activity.lottery.happyssc;

import com.briderel.activity.lottery.ssc.Ssc;

/**
 * 快乐时时彩 (1014): the 时时彩 screen with this lottery's number.
 */
public class HappySsc extends Ssc {

	@Override
	protected void initColors() {
		lotteryId = "1014";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "happyssc" + this.hashCode();
	}
}
