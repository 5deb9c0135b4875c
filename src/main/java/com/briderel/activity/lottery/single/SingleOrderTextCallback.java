/*
 * Keeps the multiple field and the keyboard's theoretical prize in step as the amount typed on the
 * keyboard changes.
 */
package com.briderel.activity.lottery.single;

import com.briderel.component.BetAmountKeyboard;

class SingleOrderTextCallback implements BetAmountKeyboard.OnAmountChangedListener {
    final SingleOrderSubmitClickListener submitListener;
    final BetAmountKeyboard dialog;

    SingleOrderTextCallback(SingleOrderSubmitClickListener submitListener, BetAmountKeyboard dialog) {
        this.submitListener = submitListener;
        this.dialog = dialog;
    }

    @Override
    public void onAmountChanged(String amountText) {
        try {
            // The text is set before updateSummary runs and the prize is read after it, so the
            // keyboard shows the prize for the new value. Errors are only printed.
            submitListener.activity.beishuEdit.setText(amountText);
            // 重算预计奖金
            submitListener.activity.betCalculator.updateSummary();
            dialog.setTheoreticalPrize(submitListener.activity.betCalculator.getTheoryPrizeText());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
