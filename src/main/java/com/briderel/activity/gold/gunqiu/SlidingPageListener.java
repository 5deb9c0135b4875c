package com.briderel.activity.gold.gunqiu;

import android.view.View;

import com.briderel.component.SlidingView;
import com.briderel.util.StatisticsUtils;

// Anonymous SlidingView page change listener
class SlidingPageListener implements SlidingView.PageChangeListener {
	final InstantQuessActivity activity;

	SlidingPageListener(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void SlidingViewPageChange(int pageIndex) {
		// Page 0 shows the filter bar. Any other index hides it, dismisses the top layout and the
		// filter list.
		if (pageIndex == 0) {
			activity.filterLayout.setVisibility(View.VISIBLE);
			activity.topLayout.showTopTitleLayout();
		} else {
			activity.filterLayout.setVisibility(View.GONE);
			activity.topLayout.hideTopTitleLayout();
			activity.topLayout.dissmiss();
			activity.dismissFilterDialog();
			activity.loadTabIfNeeded(1);
		}

		// Stored before requestData and setCurrentPage, so both run with the new page.
		activity.tabIndex = pageIndex;
		activity.requestData();
		activity.slidingView.setCurrentPage(pageIndex);
		// Every index other than 0 is tracked under the second page name.
		StatisticsUtils.trackPageStart(activity.context, pageIndex == 0 ? "Gq_qbbs" : "Gq_wdgz");
	}
}
