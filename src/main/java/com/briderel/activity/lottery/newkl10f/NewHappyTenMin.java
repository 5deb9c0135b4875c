/*
 * Reuses HappyTenMin with lotteryId "1805" and an issueNo made of "newkl10f" plus this instance's
 * hash code.
 */
package com.briderel.activity.lottery.newkl10f;

import com.briderel.activity.lottery.kl10f.HappyTenMin;

/**
 * 新快乐十分 (1805): the 快乐十分 screen with this lottery's number.
 */
public class NewHappyTenMin extends HappyTenMin {

	@Override
	protected void initColors() {
		lotteryId = "1805";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "newkl10f" + this.hashCode();
	}
}
