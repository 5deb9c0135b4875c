/*
 * Reads the layout's imageArrowUp field when the popup closes and sets its background to the down
 * arrow. The popup itself is not touched.
 */
package com.briderel.component;

import android.widget.PopupWindow;

import com.talnotec.information.R;

/**
 * Close of the play menu of the digital lottery title bar: the title arrow points down again.
 */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final CommonDigitalLotteryTopLayout layout;

    PopupDismissListener2(CommonDigitalLotteryTopLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onDismiss() {
        layout.imageArrowUp.setBackgroundResource(R.drawable.comm_arrow_down);
    }
}
