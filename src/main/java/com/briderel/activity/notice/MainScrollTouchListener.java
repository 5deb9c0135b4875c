/*
 * Touch listener on the chart content that copies the content's offsets on every touch event: only
 * x goes to the header row and only y to the number column.
 */
package com.briderel.activity.notice;

import android.view.MotionEvent;
import android.view.View;

/**
 * 走势图内容区: the content view scrolls both ways; the header row follows it across and the number
 * column follows it down, as those two views take no touches of their own. The event is left to
 * the content view.
 */
class MainScrollTouchListener implements View.OnTouchListener {
    final DigitalNoticeChartActivity activity;

    MainScrollTouchListener(DigitalNoticeChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // onTouch runs before the content view handles the event, so the offsets copied here are
        // the ones from before this event.
        activity.topScrollView.scrollTo(v.getScrollX(), 0);
        activity.leftScrollView.scrollTo(0, v.getScrollY());
        return false;
    }
}
