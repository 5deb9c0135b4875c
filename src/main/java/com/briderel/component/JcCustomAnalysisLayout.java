/*
 * Lets wide tables inside scroll sideways. Each move compares its distance across with its
 * distance down, both measured from the down point, and tells the parents whether they may take
 * the gesture.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Main layout of the match explanation pages. A drag that is more across than down is kept from
 * the enclosing views, so the horizontal tables inside scroll sideways instead of the page.
 */
public class JcCustomAnalysisLayout extends LinearLayout {

    private float downX;
    private float downY;

    public JcCustomAnalysisLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A move 40 px across and 10 px down gives true, which keeps the parents from
            // intercepting. A mostly vertical move gives false and hands the page scroll back to
            // them. This is done before super, so it applies to this very move.
            boolean across = Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY);
            getParent().requestDisallowInterceptTouchEvent(across);
        }
        return super.dispatchTouchEvent(ev);
    }
}
