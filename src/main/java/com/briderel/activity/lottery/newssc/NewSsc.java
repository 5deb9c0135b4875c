/*
 * Reuses Ssc. Ssc.onCreate calls initColors before super.onCreate, so lotteryId is "1013" from the
 * start, and issueNo becomes "newssc" plus the hash code.
 */
package com.briderel.activity.lottery.newssc;

import com.briderel.activity.lottery.ssc.Ssc;

/**
 * 新时时彩 (1013): the 时时彩 screen with this lottery's number.
 */
public class NewSsc extends Ssc {

	@Override
	protected void initColors() {
		lotteryId = "1013";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "newssc" + this.hashCode();
	}
}
