/*
 * A BetAdapter subclass that differs from MultiBetAdapter only in the label its rowText returns.
 */
package com.briderel.activity.lottery.eurocup;

import android.content.Context;

import java.util.List;

/**
 * 单关: every checked pick is a bet of its own.
 */
class SingleBetAdapter extends BetAdapter {

	SingleBetAdapter(Context context, List<EuroCupInfoBean> infoBeanList, EuroCupAddViewMiss addViewMiss) {
		super(context, infoBeanList, addViewMiss);
	}

	@Override
	String rowText(int position, EuroCupInfoBean bean) {
		// Position 2 gives "单关 第3项".
		return "单关 第" + (position + 1) + "项";
	}
}
