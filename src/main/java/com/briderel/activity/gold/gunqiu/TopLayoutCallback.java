package com.briderel.activity.gold.gunqiu;

import com.briderel.component.CommonLotteryTopLayout;
import com.briderel.util.StatisticsUtils;

// Anonymous CommonTopViewClickListener implementation
class TopLayoutCallback implements CommonLotteryTopLayout.CommonTopViewClickListener {
	final InstantQuessActivity activity;

	TopLayoutCallback(InstantQuessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackFinishClick() {
		activity.closeActivity();
	}

	@Override
	public void onPtMethodSelected(int tabIndex, String tabName) {
		// An out-of-range tabIndex throws on typeCodes or typeNames and is swallowed below, so the
		// refresh and tracking are skipped.
		try {
			activity.tabChecked[0] = true;
			activity.currentTab = tabIndex;
			// Read after currentTab is set, so the type and the tab always match.
			activity.currentType = activity.typeCodes[activity.currentTab];
			activity.refreshView();
			StatisticsUtils.trackPageStart(activity.context, activity.typeNames[tabIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDtMethodSelected(int tabIndex, String tabName) {}
}
