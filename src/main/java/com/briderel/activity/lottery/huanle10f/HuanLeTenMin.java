/*
 * Overrides two HappyTenMin hooks: initColors sets lotteryId, and loadBetAddAward builds issueNo
 * from a prefix and the hash code.
 */
package com.briderel.activity.lottery.huanle10f;

import com.briderel.activity.lottery.kl10f.HappyTenMin;

/**
 * 欢乐十分 (1806): the 快乐十分 screen with this lottery's number.
 */
public class HuanLeTenMin extends HappyTenMin {

	@Override
	protected void initColors() {
		lotteryId = "1806";
	}

	@Override
	public void loadBetAddAward() {
		issueNo = "huanle10f" + this.hashCode();
	}
}
