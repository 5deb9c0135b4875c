/*
 * Handles the top bar's play-method menu and back button. Type 1 rebuilds the standard layout and
 * any other type the dan-tuo layout; the choice is then cached and the totals recomputed.
 */
package com.briderel.activity.lottery.dlt;

import com.briderel.component.CommonDigitalLotteryTopLayout;

class TopLayoutListener implements CommonDigitalLotteryTopLayout.CommonTopViewListener {

	final Dlt dlt;

	TopLayoutListener(Dlt activity) {
		dlt = activity;
	}

	@Override
	public void onPlayMethodSelected(int playType, String playName) {
		try {
			dlt.playTab = playType;
			if (playType == 1) {
				dlt.getMarketKey();
			} else {
				dlt.useDanTuoMode();
			}
			dlt.savePlayCache();
			dlt.refreshAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    @Override
    public void onBackFinish() {
        dlt.onExitRequested();
    }

}
