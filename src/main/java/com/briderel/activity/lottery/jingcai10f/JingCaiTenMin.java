/*
 * Reuses the 快乐十分 screen for one lottery: initColors sets lotteryId, and loadBetAddAward builds
 * issueNo from a prefix and this instance's hash code.
 */
package com.briderel.activity.lottery.jingcai10f;

import com.briderel.activity.lottery.kl10f.HappyTenMin;

/**
 * 精彩十分 (1807): the 快乐十分 screen with this lottery's number.
 */
public class JingCaiTenMin extends HappyTenMin {

	@Override
	protected void initColors() {
		lotteryId = "1807";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "jingcai10f" + this.hashCode();
	}
}
