/*
 * Forwards the bottom bar's two buttons to ElevenSelectFive: reset calls clearAllSelections, and
 * submit calls the host's onSubmitClick, which does the checks. It keeps no state of its own.
 */
package com.briderel.activity.lottery.elevenXuanFive;

import com.briderel.component.BetBottomLayout;

/**
 * ElevenSelectFive 底部投注栏监听器: reset clears every ball group, submit checks and places the bet.
 */
class ElevenSelectFiveBetListener implements BetBottomLayout.BetBottomListener {

    private final ElevenSelectFive host;

    ElevenSelectFiveBetListener(ElevenSelectFive host) {
        this.host = host;
    }

    @Override
    public void onResetClick() {
        host.clearAllSelections();
    }

    @Override
    public void onSubmitClick() {
        host.onSubmitClick();
    }
}
