/*
 * Reapplies the miss-value colors when onBetReturn posts it to the UI thread.
 */
package com.briderel.activity.lottery.dlt;

class RefreshRunnable implements Runnable {

	final Dlt dlt;

    RefreshRunnable(Dlt activity) {
        dlt = activity;
    }

	@Override
	public void run() {
		dlt.restoreMissData();
	}

}
