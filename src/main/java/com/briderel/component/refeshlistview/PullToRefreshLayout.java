/*
 * Moves every child down by the pull distance, and a text label placed above the top edge slides
 * into view with them. onInterceptTouchEvent takes over a downward move of more than 10 pixels
 * when no child can scroll up. onTouchEvent then follows the pull, and on release either starts a
 * refresh, holding the content at the refresh distance, or moves it back. During a refresh all
 * touches pass on, until refreshFinish shows the result and moves the content back 300 ms later.
 */
package com.briderel.component.refeshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Layout whose content can be pulled down to refresh. Past the refresh distance, letting go
 * asks the listener to refresh; refreshFinish(state) shows the result (0 success, any other
 * value failure) and slides the content back.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;

    /** Hears a refresh. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private TextView stateText;
    private float lastY;
    /**
     * Current offset of the content, never below 0; each move adds to it, so it carries over from
     * one touch event to the next.
     */
    private float pullDistance;
    private boolean refreshing;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        stateText = new TextView(getContext());
        stateText.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance());
        params.addRule(ALIGN_PARENT_TOP);
        addView(stateText, params);
        // The label sits its full height above the top, so it is out of view until the content
        // moves down.
        stateText.setTranslationY(-refreshDistance());
    }

    private int refreshDistance() {
        // 60 dp in pixels, worked out again on each call.
        return (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh: state 0 is a success, anything else a failure. */
    public void refreshFinish(int state) {
        refreshing = false;
        stateText.setText(state == SUCCEED ? "刷新成功" : "刷新失败");
        // The content returns 300 ms later, so the result text stays in view that long first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                moveContent(0);
            }
        }, 300);
    }

    private void moveContent(float distance) {
        pullDistance = Math.max(0, distance);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The label stays refreshDistance above the content. At pull 0 it is fully above the
            // top; at a pull equal to refreshDistance its top reaches the layout's top.
            child.setTranslationY(child == stateText ? pullDistance - refreshDistance() : pullDistance);
        }
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child that can still scroll up gets the move for itself instead of the pull.
            if (child != stateText && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The move must be more than 10 pixels below the position of the down event. For
            // example, 12 pixels down with every child at its top is intercepted, and 8 is not.
            return ev.getRawY() - lastY > 10 && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's movement is added to the pull; moveContent stops at 0, so
                // pushing back up cannot lift the content above its place.
                moveContent(pullDistance + (ev.getRawY() - lastY) / 2);
                lastY = ev.getRawY();
                stateText.setText(pullDistance > refreshDistance() ? "释放立即刷新" : "下拉刷新");
                return true;
            default:
                // Any action other than down or move counts as a release. Only a pull beyond
                // refreshDistance refreshes: with 180, a pull of 190 settles at 180 and calls the
                // listener, while 170 moves back to 0.
                if (pullDistance > refreshDistance()) {
                    refreshing = true;
                    stateText.setText("正在刷新...");
                    moveContent(refreshDistance());
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    moveContent(0);
                }
                return true;
        }
    }
}
