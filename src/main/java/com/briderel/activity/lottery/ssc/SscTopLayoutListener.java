/*
 * Handles the Ssc top bar: back finishes the screen, picking a method resets the bet state, and
 * the other selection callback is ignored.
 */
package com.briderel.activity.lottery.ssc;

import com.briderel.component.CommonLotteryTopLayout;

class SscTopLayoutListener implements CommonLotteryTopLayout.CommonTopViewClickListener {
    final Ssc ssc;

    SscTopLayoutListener(Ssc ssc) { this.ssc = ssc; }

    @Override
    public void onBackFinishClick() {
        ssc.finishActivity();
    }

    @Override
    public void onDtMethodSelected(int position, String region) {
    }

    @Override
    public void onPtMethodSelected(int position, String method) {
        ssc.selectedIndex = position;
        // position indexes methodNames directly, so it must lie within the array. The bet state is
        // reset before the view redraws.
        ssc.selectedMethod = ssc.methodNames[position];
        ssc.resetBetState();
        ssc.refreshBetView();
    }
}
