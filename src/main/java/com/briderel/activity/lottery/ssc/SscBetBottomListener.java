/*
 * Routes the bet bar's two button callbacks to Ssc methods; validateBet always runs before
 * submitBet.
 */
package com.briderel.activity.lottery.ssc;

import com.briderel.component.BetBottomLayout;

class SscBetBottomListener implements BetBottomLayout.BetBottomListener {
    final Ssc ssc;

    SscBetBottomListener(Ssc ssc) { this.ssc = ssc; }

    @Override
    public void onCleanClick() {
        ssc.validateBet();
        ssc.submitBet();
    }

    @Override
    public void onAddBetClick() {
        ssc.clearBet();
    }
}
