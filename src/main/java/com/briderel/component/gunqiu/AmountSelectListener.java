/*
 * Receives the keyboard's confirmed amount and writes it back into the owning dialog's flags, bet
 * amount, amount field and totals.
 */
package com.briderel.component.gunqiu;

import com.briderel.component.BetAmountKeyboard;

//简单的内部使用类
class AmountSelectListener implements BetAmountKeyboard.OnConfirmListener {

    final AmountClickListener clickListener;

    AmountSelectListener(AmountClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm(String amount, boolean isUseCoin, boolean isBetSubmitted) {
        try {
            clickListener.owner.isShowingOrder = isUseCoin;
            clickListener.owner.isBetSubmitted = isBetSubmitted;
            // A non-numeric amount throws here and is caught below, but the two flags above have
            // already changed while the text and totals stay as they were.
            clickListener.owner.betAmount = Double.valueOf(amount);
            clickListener.owner.betAmountEdit.setText(amount + "金币");
            clickListener.owner.updateTotalAmount();
            clickListener.owner.resetQuickBtns();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
