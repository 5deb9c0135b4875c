/*
 * Moves its children by a shared position and keeps a status that the position listener receives
 * on every move. In mode 1, it intercepts a downward move of more than 10 pixels while no child
 * can scroll up. Each move then sets PREPARE, shows the header, adds half the finger's movement to
 * the position, and tells the header whether the position has reached the header height. A release
 * at or past that height sets REFRESHING and tells the header and the refresh listener; all
 * touches then pass on until refreshComplete brings the position back to 0 and the status back to
 * INIT.
 */
package com.briderel.component.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briderel.component.refreshlayout.extra.header.QmcRefreshHeader;

import indicator.PositionInfo;

/**
 * Pull-to-refresh frame of the analysis screens. Its content moves down with the finger and the
 * header shows above it; past the header height letting go starts a refresh (the header stays
 * in view when keep-refresh-view is on), and refreshComplete moves the content back. Every move
 * of the content is reported with its position.
 */
public class SmoothRefreshLayout extends FrameLayout {

    /**
     * Only MODE_REFRESH enables the pull; any other value leaves every touch to FrameLayout.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_REFRESH = 1;

    /**
     * The status values the position listener receives; STATUS_COMPLETE is reported only for the
     * move back made by refreshComplete.
     */
    public static final byte STATUS_INIT = 1;
    public static final byte STATUS_PREPARE = 2;
    public static final byte STATUS_REFRESHING = 3;
    public static final byte STATUS_COMPLETE = 5;

    /** Hears the start of a refresh; isRefresh is true for a pull from the top. */
    public interface OnRefreshListener {
        void onRefreshBegin(boolean isRefresh);
    }

    /** Hears every move of the content with the layout's status and position. */
    public interface h_2 {
        void onChanged(byte status, PositionInfo positionInfo);
    }

    /**
     * The same instance is passed to every onChanged call and carries the position after each
     * move.
     */
    private final PositionInfo positionInfo = new PositionInfo();
    private QmcRefreshHeader headerView;
    private OnRefreshListener refreshListener;
    private h_2 positionListener;
    private int mode = MODE_DEFAULT;
    private boolean overScroll = true;
    private boolean keepRefreshView = false;
    private byte status = STATUS_INIT;
    private float lastY;

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 1 turns pull-to-refresh on; 0 leaves the content still. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHeaderView(QmcRefreshHeader header) {
        if (headerView != null) {
            // The previous header is removed so that there is only ever one header child.
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Starts invisible; the first pull shows it and refreshComplete hides it again.
        header.setVisibility(INVISIBLE);
    }

    /** Whether the content may move further than the header height. */
    public void setEnableOverScroll(boolean enable) {
        overScroll = enable;
    }

    /** Whether the header stays in view while refreshing. */
    public void setEnableKeepRefreshView(boolean keep) {
        keepRefreshView = keep;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnUIPositionChangedListener(h_2 listener) {
        positionListener = listener;
    }

    public void refreshComplete() {
        // COMPLETE is set before moveTo, so the listener receives the move back to 0 under that
        // status; INIT follows afterwards.
        status = STATUS_COMPLETE;
        if (headerView != null) {
            headerView.onRefreshComplete();
        }
        moveTo(0);
        status = STATUS_INIT;
        if (headerView != null) {
            headerView.onReset();
            headerView.setVisibility(INVISIBLE);
        }
    }

    private int headerHeight() {
        if (headerView == null) {
            // Without a header the threshold is 60 dp.
            return (int) (60 * getResources().getDisplayMetrics().density);
        }
        if (headerView.getMeasuredHeight() == 0) {
            // A header not measured yet is measured at the layout's width with no height limit, so
            // its natural height is known before the first layout pass.
            headerView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        }
        return headerView.getMeasuredHeight();
    }

    private void moveTo(int pos) {
        // The position is clamped at 0 below and, without over-scroll, at the header height above.
        // With a 150-pixel header, a position of 200 becomes 150 when over-scroll is off and stays
        // 200 when it is on.
        int limit = overScroll ? Integer.MAX_VALUE : headerHeight();
        positionInfo.updatePos(Math.max(0, Math.min(pos, limit)));
        int offset = positionInfo.getCurrentPos();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header sits its own height above the content: just out of view at position 0,
            // fully shown at a position equal to its height.
            child.setTranslationY(child == headerView ? offset - headerHeight() : offset);
        }
        if (positionListener != null) {
            positionListener.onChanged(status, positionInfo);
        }
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child.canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a refresh nothing is intercepted, so the content keeps its own touch handling.
        if (mode != MODE_REFRESH || status == STATUS_REFRESHING) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return ev.getRawY() - lastY > 10 && contentAtTop();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode != MODE_REFRESH || status == STATUS_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                status = STATUS_PREPARE;
                if (headerView != null) {
                    headerView.setVisibility(VISIBLE);
                }
                // Half of the finger's movement is added to the current position.
                moveTo(positionInfo.getCurrentPos() + (int) ((ev.getRawY() - lastY) / 2));
                lastY = ev.getRawY();
                if (headerView != null) {
                    headerView.onPull(positionInfo.getCurrentPos() >= headerHeight());
                }
                return true;
            default:
                // Any action other than down or move counts as a release. Reaching the height is
                // enough: with a 150-pixel header, 150 refreshes and 149 moves back to 0.
                if (positionInfo.getCurrentPos() >= headerHeight()) {
                    status = STATUS_REFRESHING;
                    if (headerView != null) {
                        headerView.onRefreshBegin();
                    }
                    // Without keep-refresh-view the content moves back at once but the status
                    // stays REFRESHING, so touches still pass on until refreshComplete.
                    moveTo(keepRefreshView ? headerHeight() : 0);
                    if (refreshListener != null) {
                        refreshListener.onRefreshBegin(true);
                    }
                } else {
                    status = STATUS_INIT;
                    moveTo(0);
                }
                return true;
        }
    }
}
