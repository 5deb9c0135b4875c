/*
 * Copies the amount keyboard's two option checks back onto the activity; the confirmed money
 * string is not used.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.BetAmountKeyboard;

class SingleOrderResultCallback implements BetAmountKeyboard.OnConfirmListener {
    final SingleOrderSubmitClickListener submitListener;

    SingleOrderResultCallback(SingleOrderSubmitClickListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onConfirm(String money, boolean firstOptionChecked, boolean secondOptionChecked) {
        try {
            // SingleOrderSubmitClickListener passes flagW and flagX into the next keyboard it
            // opens, so these checks show up again there.
            submitListener.activity.flagW = firstOptionChecked;
            submitListener.activity.flagX = secondOptionChecked;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
