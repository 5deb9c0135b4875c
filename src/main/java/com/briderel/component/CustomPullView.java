/*
 * Moves its own content with scrollTo as the finger drags, clamped to a downward pull of MAX_PULL
 * pixels, and lets a Scroller animate it back to zero on release. computeScroll steps that
 * animation on each frame. Release also starts a LookMoreDelayTask on a new thread for the
 * look-more line.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * Vertical layout that can be pulled down. Its first child is the "look more" line: half a
 * second after a pull is let go, the line shows when the content is still pulled down, and
 * otherwise it changes to its released look. The content then springs back.
 */
public class CustomPullView extends LinearLayout {

    private static final int MAX_PULL = 300;

    final Context mContext;
    final Scroller mScroller;
    /** Backgrounds of the look-more line: pulled, released. */
    final int[] pullLineBg = {android.R.color.darker_gray, android.R.color.transparent};
    View lookMoreLine;
    private float lastY;

    public CustomPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScroller = new Scroller(context);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            lookMoreLine = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops any spring-back still running, so the new drag starts from where the
                // content currently is.
                mScroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - event.getY());
                lastY = event.getY();
                // Finger movement is halved and the scroll kept between -MAX_PULL and 0. A drag
                // from y 100 to 160 gives dy -60 and, from rest, scrollY -30, which moves the
                // content 30 px down. Upward drags past rest are cut at 0.
                int target = Math.max(-MAX_PULL, Math.min(0, getScrollY() + dy / 2));
                scrollTo(0, target);
                if (lookMoreLine != null) {
                    lookMoreLine.setBackgroundResource(pullLineBg[0]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Scrolls from the current offset by its negative, so the animation always ends at
                // 0.
                mScroller.startScroll(0, getScrollY(), 0, -getScrollY());
                invalidate();
                if (lookMoreLine != null) {
                    new Thread(new LookMoreDelayTask(this, lookMoreLine)).start();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }
}
