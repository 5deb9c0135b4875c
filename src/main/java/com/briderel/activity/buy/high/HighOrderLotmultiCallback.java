/*
 * Writes the multiple confirmed on the amount keyboard back to HighOrderDetail, which it reaches
 * through the click listener's owner.
 */
package com.briderel.activity.buy.high;

import com.briderel.component.BetAmountKeyboard;

class HighOrderLotmultiCallback implements BetAmountKeyboard.OnConfirmListener{
    final HighOrderLotmultiClickListener owner;

    HighOrderLotmultiCallback(HighOrderLotmultiClickListener owner) {
        this.owner = owner;
    }
    @Override
    public void onConfirm(String amountStr, boolean keepAmount, boolean dontShow) {
        try {
            owner.owner.unusedFlagB = keepAmount;
            owner.owner.unusedFlagC = dontShow;
            // Integer.valueOf fails on empty or non-numeric text. The catch then leaves both flags
            // set, but betMultiple, the pojo and the field keep their old values.
            owner.owner.betMultiple = Integer.valueOf(amountStr);// 投注倍数
            owner.owner.betPojo.setLotmulti(owner.owner.betMultiple + "");
            owner.owner.betEditText.setText(amountStr);
            owner.owner.updateBetPojo();
            owner.owner.refreshBetSummary();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
