/*
 * Keyboard confirm listener that copies isPrivateJoin into the activity's isLoading flag and
 * insurance into isSubmitting, reaching the activity through parentTab; cancelType is not used.
 */
package com.briderel.activity.lottery.jc;

import com.briderel.component.BetAmountKeyboard;

/**
 * 监听选择状态的变更
 */
class SelectionStateListener implements BetAmountKeyboard.OnConfirmListener {
    final BetSubmitClickListener parentTab;

    SelectionStateListener(BetSubmitClickListener parentTab) {
        this.parentTab = parentTab;
    }

    @Override
    public void onConfirm(String cancelType, boolean isPrivateJoin, boolean insurance) {

        try {
            parentTab.activity.isLoading = isPrivateJoin;
            parentTab.activity.isSubmitting = insurance;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
