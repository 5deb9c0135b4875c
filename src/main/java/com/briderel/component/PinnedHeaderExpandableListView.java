/*
 * The pinned header belongs to the list but is never added as a child. It is measured in
 * onMeasure, placed in onLayout and refreshHeader, and drawn after the rows in dispatchDraw. The
 * list registers itself as its own scroll listener and forwards each event to the screen's
 * listener, so every scroll runs refreshHeader. refreshHeader asks the screen to fill the header
 * for the group of the first visible row, and moves the header up when the next group's row
 * reaches it. Down and up touches inside the header's bounds are handled here and never reach the
 * rows underneath.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * Expandable list whose current group header stays pinned at the top while its children
 * scroll, and is pushed up by the next group's header. The screen builds the header view and
 * fills it for each group; a tap on the pinned header folds or unfolds its group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /** Builds the pinned header and fills it for a group. */
    public interface OnHeaderUpdateListener {
        View createHeaderView();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener headerUpdateListener;
    /**
     * The screen's listener. It is stored apart because the list itself must stay the registered
     * scroll listener.
     */
    private OnScrollListener outerScrollListener;
    private View headerView;
    private int headerWidth;
    private int headerHeight;
    /**
     * Where the last down touch on the header landed, used to tell a tap from a drag.
     */
    private float downX;
    private float downY;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the super method because the override below only stores the listener; without this
        // call no scroll events arrive and the header never follows the list.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        outerScrollListener = listener;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        if (listener == null) {
            headerView = null;
            headerWidth = headerHeight = 0;
            return;
        }
        headerView = listener.createHeaderView();
        // Group of the first visible flat row. It is negative when there are no rows, so Math.max
        // fills the header for group 0 in that case.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        listener.updatePinnedHeader(headerView, Math.max(0, group));
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView == null) {
            return;
        }
        // measureChild reads the child's layout params. A header built without a parent has none,
        // so it gets full width and its own height.
        if (headerView.getLayoutParams() == null) {
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Measured against the list's own specs, since the header never goes through the normal
        // child measuring.
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Keeps the top last set by refreshHeader, so a layout pass does not undo a push-up
            // that is in progress.
            int top = headerView.getTop();
            headerView.layout(0, top, headerWidth, top + headerHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them. Nothing is drawn while there is no adapter or no
        // group.
        if (headerView != null && getExpandableListAdapter() != null && getExpandableListAdapter().getGroupCount() > 0) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    /** Fills the header for the first visible group and pushes it up under the next group. */
    protected void refreshHeader() {
        if (headerView == null || headerUpdateListener == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        // Negative when the first visible position maps to no group; the header then keeps its
        // last content and place.
        if (group < 0) {
            return;
        }
        headerUpdateListener.updatePinnedHeader(headerView, group);
        // Flat position of the next group's header row. The push-up only applies when that row
        // directly follows the first visible row.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
        int offset = 0;
        // Example: with headerHeight 60 and the next group's row at top 40, offset is -20, so the
        // header spans -20 to 40 and ends where that row begins. Child 1 is the second visible
        // row, which is the next group's row in this branch.
        if (nextGroupFlat == firstVisiblePos + 1) {
            View next = getChildAt(1);
            if (next != null && next.getTop() < headerHeight) {
                offset = next.getTop() - headerHeight;
            }
        }
        // With no push-up, offset stays 0 and the header sits at the top of the list.
        headerView.layout(0, offset, headerWidth, offset + headerHeight);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Uses the header's current bounds, so a header pushed partly off the top catches touches
        // only on its visible part.
        if (headerView != null && ev.getY() >= headerView.getTop() && ev.getY() <= headerView.getBottom()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                // The down is consumed so the rows underneath never start a press under the
                // header.
                return true;
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                // Counts as a tap only when the up lies within 20 pixels of the down on both axes;
                // any other up is still consumed and does nothing.
                if (Math.abs(ev.getX() - downX) < 20 && Math.abs(ev.getY() - downY) < 20) {
                    int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
                    if (group >= 0) {
                        if (isGroupExpanded(group)) {
                            collapseGroup(group);
                        } else {
                            expandGroup(group);
                        }
                        // Brings the group's header row to the top of the list after it folds or
                        // unfolds.
                        setSelectedGroup(group);
                    }
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (outerScrollListener != null) {
            outerScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With an empty adapter there is no group to show, so the header is not refreshed.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (outerScrollListener != null) {
            outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
