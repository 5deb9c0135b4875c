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
		activity.finishActivity();
	}

	@Override
	public void onPtMethodSelected(int tabIndex, String tabName) {
		// An out-of-range tabIndex throws on lotNoCodes or statEventNames and is swallowed below, so
		// the refresh and tracking are skipped.
		try {
			activity.tabLoaded[0] = true;
			activity.topPopIndex = tabIndex;
			// Read after topPopIndex is set, so the type and the tab always match.
			activity.requestParam = activity.lotNoCodes[activity.topPopIndex];
			activity.requestData();
			StatisticsUtils.trackPageStart(activity.context, activity.statEventNames[tabIndex]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDtMethodSelected(int tabIndex, String tabName) {}
}
