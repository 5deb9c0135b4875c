/*
 * Connects the bottom bet bar to SevenFun. Clear empties the selection of every ball group, marks
 * the screen ready and calls refreshAll so the bet count and amount are recalculated. Bet hands
 * off to onSubmitClick.
 */
package com.briderel.activity.lottery.qlc;

import com.briderel.component.BetBottomLayout;

/**
 * 投注底部事件监听回调
 */
class BetBottomListener implements BetBottomLayout.BetBottomLayoutClickListener {
    final SevenFun sevenFun;

    BetBottomListener(SevenFun sevenFun) {
        this.sevenFun = sevenFun;
    }

    @Override
    public void onClearClick() {
            for (int i = 0; i < sevenFun.ballGroups.length; i++) {
                sevenFun.ballGroups[i].ballTable.clearSelection();
            }
            sevenFun.isReady = true;
            sevenFun.refreshAll();
    }

    @Override
    public void onBetClick() {
        this.sevenFun.onSubmitClick();
    }
}
