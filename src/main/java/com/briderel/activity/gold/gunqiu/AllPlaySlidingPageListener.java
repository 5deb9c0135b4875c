/*
 * Reacts to a page swipe on the all-play screen by making that page current, reloading its data
 * and logging a page-start statistic.
 */
package com.briderel.activity.gold.gunqiu;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtils;

// Anonymous SlidingView page change listener
class AllPlaySlidingPageListener implements SlidingView.PageChangeListener {
	final InstantQuessAllPlayActivity activity;

	AllPlaySlidingPageListener(InstantQuessAllPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void SlidingViewPageChange(int pageIndex) {
		try {
			// tabIndex is stored first so loadInitialData and later adapter lookups use the new
			// page.
			activity.tabIndex = pageIndex;
			activity.loadInitialData();
			activity.slidingView.selectPage(pageIndex);
			// Page 0 logs one event name; every other index logs the second.
			StatisticsUtils.trackPageStart(activity.context, pageIndex == 0 ? "Gq_qbwf" : "Gq_sktj");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
