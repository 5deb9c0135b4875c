/*
 * Forwards bottom-bar clicks to the HappyTenMin host it was built with. Reset clears every ball
 * group's view, marks the host ready and refreshes it. Submit goes straight to the host's own
 * handler.
 */
package com.briderel.activity.lottery.kl10f;

import com.briderel.component.BetBottomLayout;

/**
 * HappyTenMin 底部投注栏监听器
 */
class HappyTenMinBetListener implements BetBottomLayout.BetBottomListener {

    private final HappyTenMin host;

    HappyTenMinBetListener(HappyTenMin host) {
        this.host = host;
    }

    @Override
    public void onResetClick() {
        try {
            for (int i = 0; i < host.ballGroups.length; i++) {
                host.ballGroups[i].ballView.reset();
            }
            host.isReady = true;
            host.refreshAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSubmitClick() {
        host.onSubmitClick();
    }
}
