/*
 * Gives a vertical ScrollView an elastic overscroll by moving its first child with setTranslationY
 * once the view can no longer scroll in the drag direction. lastY tracks the finger and stretch
 * holds the running offset. Lifting or cancelling animates the child back to its place. While
 * stretch is zero and the view is not at an edge, events fall through to normal ScrollView
 * handling.
 */
package com.briderel.component.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * Scroll view that stretches: pulled past its top or bottom, its content follows the finger at
 * half speed and springs back when let go.
 */
public class StretchScollview extends ScrollView {

    private static final int SPRING_BACK = 300;

    private View content;
    private float lastY;
    private int stretch;

    public StretchScollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns off the built-in edge glow, so the stretch is the only overscroll effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    private boolean atEdge(float dy) {
        // A positive dy is a downward finger move, which counts as an edge only when the view
        // cannot scroll up any further; a negative dy needs the bottom.
        return dy > 0 ? !canScrollVertically(-1) : !canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the down position here too, because a child that consumes ACTION_DOWN keeps
            // it from onTouchEvent, while later moves may still arrive there.
            lastY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // Once stretch is non-zero, every move feeds it even away from the edge, and the
                // event is consumed so the ScrollView does not also scroll.
                if (stretch != 0 || atEdge(dy)) {
                    // Adds half of each move, truncated per event: a dy of 7 adds 3, while a dy of
                    // 1 or -1 adds 0.
                    stretch += (int) (dy / 2);
                    content.setTranslationY(stretch);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stretch != 0) {
                    TranslateAnimation back = new TranslateAnimation(0, 0, stretch, 0);
                    back.setDuration(SPRING_BACK);
                    // Clears the real offset first. The animation draws relative to the laid-out
                    // position, so starting it at stretch shows the child where it was and slides
                    // it back over SPRING_BACK ms.
                    content.setTranslationY(0);
                    content.startAnimation(back);
                    stretch = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
