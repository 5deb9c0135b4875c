/*
 * On each keyboard amount change, writes the amount into beishuEdit, recomputes the calculator's
 * prize text and shows it on the keyboard as the theoretical prize; exceptions are printed.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.BetAmountKeyboard;

/**
 * 文本更新监听器
 */
class TextUpdateListener implements BetAmountKeyboard.OnAmountChangedListener {
    final BetSubmitClickListener parentTab;
    final BetAmountKeyboard selectionView;

    TextUpdateListener(BetSubmitClickListener parentTab, BetAmountKeyboard selectionView) {
        this.parentTab = parentTab;
        this.selectionView = selectionView;
    }

    @Override
    public void onAmountChanged(String amount) {
        try {
            // The three calls run in this order so that getPrizeText reads the text
            // updatePrizeText has just produced.
            parentTab.activity.beishuEdit.setText(amount);
            parentTab.activity.calculator.updatePrizeText();
            selectionView.setTheoreticalPrize(parentTab.activity.calculator.getPrizeText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
