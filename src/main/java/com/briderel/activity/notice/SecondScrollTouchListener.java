/*
 * Touch listener for the second chart, 前一位, that copies the content's scroll to the qianYi header
 * row (x only) and the qianYi number column (y only) on each event.
 */
package com.briderel.activity.notice;

import android.view.MotionEvent;
import android.view.View;

/**
 * 前一位走势图内容区: the content view scrolls both ways; the header row follows it across and the number
 * column follows it down, as those two views take no touches of their own. The event is left to
 * the content view.
 */
class SecondScrollTouchListener implements View.OnTouchListener {
    final DigitalNoticeChartActivity activity;

    SecondScrollTouchListener(DigitalNoticeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onTouch runs before the content view handles the event, so these are the offsets from
        // before this event.
        activity.qianYiTopScrollView.scrollTo(v.getScrollX(), 0);
        activity.qianYiLeftScrollView.scrollTo(0, v.getScrollY());
        return false;
    }
}
