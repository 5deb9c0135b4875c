/*
 * Relays the bottom bar's clear and submit actions to the owning Dlt screen. Clearing empties
 * every ball group's panel and then recomputes the totals; submitting is handed to onSubmitClick.
 */
package com.briderel.activity.lottery.dlt;

import com.briderel.component.BetBottomLayout;

class BottomLayoutListener implements BetBottomLayout.BetBottomListener {

	final Dlt dlt;

	BottomLayoutListener(Dlt activity) {
		dlt = activity;
	}

	@Override
	public void onClearSelected() {
		try {
			for (int i = 0; i < dlt.ballGroups.length; i++) {
				dlt.ballGroups[i].betPanel.clearSelected();
			}
			dlt.refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBetSubmit() {
		dlt.onSubmitClick();
	}
	
}
