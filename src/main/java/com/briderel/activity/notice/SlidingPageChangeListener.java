/*
 * Starts analytics page tracking when the sliding view changes page, using a separate key from the
 * query for each of pages 0, 1 and 2. Any other page index records nothing, so adding a page also
 * needs a new case here.
 */
package com.briderel.activity.notice;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtils;

/**
 * slidingView页面事件
 * 
 */
class SlidingPageChangeListener implements SlidingView.PageChangeListener{
	private final HighLotteryHistoryQuery query;
	SlidingPageChangeListener(HighLotteryHistoryQuery query){
		this.query = query;
	}
	@Override
	public void SlidingViewPageChange(int currentPage) {
		switch (currentPage) {
		case 0:
			StatisticsUtils.trackPageStart(query.mContext, query.getSyxwZstJqkqKey());
			break;
		case 1:
			StatisticsUtils.trackPageStart(query.mContext, query.getSyxwZstZstKey());
			break;
		case 2:
			StatisticsUtils.trackPageStart(query.mContext, query.getSyxwZstQszsKey());
			break;
		default:
			break;
		}
	}
}
