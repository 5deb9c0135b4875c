/*
 * When the sliding view's action fires, opens the chart settings dialog and then records an
 * analytics page start under the query's settings key.
 */
package com.briderel.activity.notice;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtils;

/**
 * 滑动查看走势图设置
 * 
 */
class SlidingShareListener implements SlidingView.OnSlidingActionListener{
	private final HighLotteryHistoryQuery query;
	SlidingShareListener(HighLotteryHistoryQuery query){
		this.query = query;
	}
	@Override
	public void onSlidingAction() {
		// 弹出分析图设置
		query.showChartSettingDialog();
		StatisticsUtils.trackPageStart(query.mContext, query.getSyxwZstszKey());
	};

}
