/*
 * Lets the plan multiple on the tracking page be set through the amount keyboard. Confirming
 * clamps the number to 1..99999, writes it to multipleValue and multipleView, and then recomputes
 * the summary with updateSummary.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.component.BetAmountKeyboard;

/**
 * 追号倍数点击事件: opens the amount keyboard; its confirmed value becomes the plan multiple.
 * defaultMultiple is the text the field held when the listener was built.
 */
class MultipleClickListener implements View.OnClickListener, BetAmountKeyboard.OnConfirmListener {

    final IntelligentTrackingNumber thiz;
    final String defaultMultiple;

    MultipleClickListener(IntelligentTrackingNumber intelligentTrackingNumber, String defaultMultiple) {
        this.thiz = intelligentTrackingNumber;
        this.defaultMultiple = defaultMultiple;
    }

    @Override
    public void onClick(View v) {
        // A new keyboard is built on every click, with the current multipleValue as its starting
        // value.
        BetAmountKeyboard amountKeyboard = new BetAmountKeyboard(thiz.context);
        amountKeyboard.initData(thiz.lotno, defaultMultiple, thiz.multipleValue + "", "", false, false, 2);
        amountKeyboard.setUseCoin(thiz.isGoldLottery);
        amountKeyboard.showKeyboard(thiz.context, thiz.parentLayout);
        // The cap is set after showKeyboard. onConfirm clamps as well, so any larger value still
        // ends at 99999.
        amountKeyboard.setMaxAmount("99999");
        amountKeyboard.setConfirmListener(this);
    }

    @Override
    public void onConfirm(String amount, boolean confirmEnabled, boolean presetSelected) {
        try {
            // A non-numeric amount throws and leaves the multiple unchanged.
            int value = Integer.valueOf(amount);
            // Example: 0 becomes 1, 120000 becomes 99999, and 25 stays 25.
            thiz.multipleValue = Math.max(1, Math.min(99999, value));
            thiz.multipleView.setText(thiz.multipleValue + "");
            thiz.updateSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
