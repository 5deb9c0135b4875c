package com.briderel.component;

import com.briderel.activity.buy.high.ZixuanAndJiXuan;

/**
 * Closes the help menu of the title bar: when a switch was flipped, the lottery screen lays out
 * its ball area again so that it reads the new missing-count and shake settings.
 */
class HelpDialogListener implements HelpDialog.OnHelpListener {
    final CommonDigitalLotteryTopLayout layout;

    HelpDialogListener(CommonDigitalLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onHelpClosed(boolean changed) {
        if (changed && layout.getContext() instanceof ZixuanAndJiXuan) {
            ((ZixuanAndJiXuan) layout.getContext()).initLayout();
        }
    }
}
