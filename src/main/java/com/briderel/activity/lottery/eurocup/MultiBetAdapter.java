/*
 * A BetAdapter subclass that differs from SingleBetAdapter only in the label its rowText returns.
 */
package com.briderel.activity.lottery.eurocup;

import android.content.Context;

import java.util.List;

/**
 * 过关: the checked picks are combined into one bet.
 */
class MultiBetAdapter extends BetAdapter {

	MultiBetAdapter(Context context, List<EuroCupInfoBean> infoBeanList, EuroCupAddViewMiss addViewMiss) {
		super(context, infoBeanList, addViewMiss);
	}

	@Override
	String rowText(int position, EuroCupInfoBean bean) {
		// Position 0 gives "过关 第1场".
		return "过关 第" + (position + 1) + "场";
	}
}
