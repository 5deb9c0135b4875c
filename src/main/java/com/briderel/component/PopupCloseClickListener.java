/*
 * Passes every click on to the common title bar's dissmiss method, which does the closing; the
 * clicked view is not read.
 */
package com.briderel.component;

import android.view.View;

/**
 * A tap on the dimmed area around the play-method menu closes it.
 */
class PopupCloseClickListener implements View.OnClickListener {
    final CommonLotteryTopLayout layout;

    PopupCloseClickListener(CommonLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.dissmiss();
    }
}
