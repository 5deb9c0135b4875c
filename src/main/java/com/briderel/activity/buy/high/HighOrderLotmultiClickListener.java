/*
 * Opens a BetAmountKeyboard for HighOrderDetail's bet multiple. The keyboard is seeded with the
 * current multiple, bet count, the two flags, the basket total, coin mode and issue count.
 * HighOrderLotmultiCallback is installed so that a confirmed value is written back.
 */
package com.briderel.activity.buy.high;

import android.view.View;

import com.briderel.component.BetAmountKeyboard;

class HighOrderLotmultiClickListener implements View.OnClickListener {

    final HighOrderDetail owner;
    final String lotteryType;

    HighOrderLotmultiClickListener(HighOrderDetail owner, String lotteryType) {
        this.owner = owner;
        this.lotteryType = lotteryType;
    }

    /**
     * 投注倍数点击事件
     */
    @Override
    public void onClick(View v) {
        BetAmountKeyboard amountKeyboard = new BetAmountKeyboard(owner.mContext);
        // For lotNo 2001 with zhuijiaBetCheckBox checked, the keyboard gets half the basket total
        // times 3 (e.g. 10 becomes 15); every other case gets the total unchanged.
        if ("2001".equals(owner.lotNo) && owner.zhuijiaBetCheckBox.isChecked()) {
            amountKeyboard.initData(owner.lotNo, lotteryType, owner.betMultiple + "", owner.betPojo.getZhushu(), owner.unusedFlagB,
                    owner.unusedFlagC, owner.currentBasket.getTotalAmount() / 2 * 3);
        } else {
            amountKeyboard.initData(owner.lotNo, lotteryType, owner.betMultiple + "", owner.betPojo.getZhushu(), owner.unusedFlagB,
                    owner.unusedFlagC, owner.currentBasket.getTotalAmount());
        }
        amountKeyboard.setUseCoin(owner.isGoldLottery);// 判断当前是否在使用金币投注
        amountKeyboard.setIssueCount(owner.batchNum);
        amountKeyboard.showKeyboard(owner.mContext, owner.parentLayout);
        // The cap is passed to the keyboard as the string 99999.
        amountKeyboard.setMaxAmount("99999");
        amountKeyboard.setConfirmListener(new HighOrderLotmultiCallback(this));
    }
}
