/*
 * Redraws the ball area only when a switch changed and the menu was shown on a ZixuanAndJiXuan
 * screen; any other close is ignored.
 */
package com.briderel.component;

import android.content.Context;

import com.briderel.activity.buy.high.ZixuanAndJiXuan;

/**
 * Close of the help menu opened from the high-frequency title bar: when a switch was flipped,
 * the lottery screen lays out its ball area again so that it reads the new settings.
 */
class HelpCallback implements HelpDialog.OnHelpListener {
    final CommonHighLotteryTopLayout.TopLayoutClickListener opener;

    HelpCallback(CommonHighLotteryTopLayout.TopLayoutClickListener opener) {
        this.opener = opener;
    }

    @Override
    public void onHelpClosed(Context context, boolean changed) {
        // The context is the one HelpDialog.show received, so initLayout runs on the screen the
        // menu was opened from.
        if (changed && context instanceof ZixuanAndJiXuan) {
            ((ZixuanAndJiXuan) context).initLayout();
        }
    }
}
