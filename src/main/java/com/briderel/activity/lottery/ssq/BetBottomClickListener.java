/*
 * Connects the bottom bet bar to Ssq. Clear empties every ball group's selection and then calls
 * refreshAll so the bet count and amount are recalculated. Bet passes straight to onSubmitClick.
 */
package com.briderel.activity.lottery.ssq;

import com.briderel.component.BetBottomLayout;

/**
 * 计算选号区底部交互面板回调。
 */
class BetBottomClickListener implements BetBottomLayout.BetBottomListener {
    final Ssq ssq;

    BetBottomClickListener(Ssq owner) {
        ssq = owner;
    }

    @Override
    public void onClearClick() {
        try {
            // refreshAll runs only after every group is cleared; a failure in any group skips the
            // refresh and is only printed.
            for (int i=0;i<ssq.ballGroups.length;i++) {
            	ssq.ballGroups[i].helper.clearSelection();
			}
        	ssq.refreshAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void onBetClick() {
        ssq.onSubmitClick();
		
    }
}
