/*
 * Lets a child wider and taller than the view be dragged in both directions. The child is measured
 * with no limits, so its natural size sets the scroll range. Every move passes through the clamped
 * scrollTo, which keeps the offset between zero and the child's overhang. Touch handling runs only
 * while canTouch is on.
 */
package com.briderel.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scroll view that moves its one child both across and down, for the number charts. Screens
 * that keep several of these in step turn touching off on the ones that only follow.
 */
public class HvScrollView extends FrameLayout {

    private final OverScroller scroller;
    private boolean touchable = true;
    private float lastX;
    private float lastY;

    public HvScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
    }

    /** Whether the user may scroll this view by touch. */
    public void canTouch(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // Unspecified in both directions, so the child takes its full natural size. The amount by
        // which that size passes the view's size is what maxScrollX and maxScrollY allow.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Example: a child 1200 px wide in a view 800 px wide gives 400. A narrower child, or no
     * child, gives 0.
     */
    private int maxScrollX() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private int maxScrollY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps both axes. With a limit of 400, scrollTo(500, -20) lands at (400, 0).
        // View.scrollBy calls scrollTo, so drags are clamped here as well.
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When touch is off, returning false passes every event on untouched, so a following view
        // moves only when its leader moves it.
        if (!touchable) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            scroller.forceFinished(true);
            // The down is only recorded, not claimed, so a tap still reaches the child. Any fling
            // still running stops here.
            return false;
        }
        // A move of more than 8 px from the down point on either axis takes the gesture from the
        // child.
        return ev.getAction() == MotionEvent.ACTION_MOVE
                && (Math.abs(ev.getX() - lastX) > 8 || Math.abs(ev.getY() - lastY) > 8);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touchable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset moves opposite to the finger. A finger moving 30 px left raises the x
                // offset by 30.
                scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller still has an offset, it is applied through the clamped scrollTo and
        // another frame is asked for.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
