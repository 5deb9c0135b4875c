/*
 * Forwards bottom-bar clicks to the HappyPoker host. Reset clears all selections, sets isReady and
 * refreshes everything, while submit goes to the host's onSubmitClick.
 */
package com.briderel.activity.lottery.klpk;

import com.briderel.component.BetBottomLayout;

/**
 * HappyPoker 底部投注栏监听器
 */
class HappyPokerBetListener implements BetBottomLayout.BetBottomListener {

    private final HappyPoker host;

    HappyPokerBetListener(HappyPoker host) {
        this.host = host;
    }

    @Override
    public void onResetClick() {
        host.clearAllSelections();
        host.isReady = true;
        host.refreshAll();
    }

    @Override
    public void onSubmitClick() {
        host.onSubmitClick();
    }
}
