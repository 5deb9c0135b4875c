/*
 * Puts a refresh header above the content of a vertical LinearLayout and resizes it to follow a
 * pull. Nothing happens until addHeaderView builds the header as child 0, which makes the content
 * child 1 for contentAtTop. onInterceptTouchEvent takes a downward move of more than 10 pixels
 * when the content is at its top. onTouchEvent grows the header by half the finger's movement, and
 * on release either refreshes or folds it. During a refresh touches go to the default handling
 * until onHeaderRefreshComplete or stopAll.
 */
package com.briderel.component.refeshlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical layout whose content (a list, usually) can be pulled down to refresh. addHeaderView
 * puts the refresh header on top; pulling the content down past the header height while the
 * list is at its top and letting go asks the listener to refresh, and onHeaderRefreshComplete
 * folds the header away again.
 */
public class PullToRefreshView extends LinearLayout {

    /**
     * Hears a refresh. Listeners name it onHeaderRefresh or onRefresh; the first hands on to the
     * second.
     */
    public interface PullToRefreshListener {
        default void onHeaderRefresh(PullToRefreshView view) {
            onRefresh(view);
        }

        default void onRefresh(PullToRefreshView view) {
            // second name of the call: a listener that overrides neither ignores it
        }
    }

    private LinearLayout headerView;
    private TextView headerText;
    private TextView timeText;
    private PullToRefreshListener listener;
    private int headerHeight;
    private float lastY;
    private boolean refreshing;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Puts the (folded) refresh header above the content. */
    public void addHeaderView() {
        // A second call keeps the header already built instead of adding another.
        if (headerView != null) {
            return;
        }
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = new LinearLayout(getContext());
        headerView.setOrientation(VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerText = new TextView(getContext());
        headerText.setText("下拉刷新");
        timeText = new TextView(getContext());
        timeText.setTextColor(Color.GRAY);
        timeText.setVisibility(GONE);
        headerView.addView(headerText);
        headerView.addView(timeText);
        // Inserted at index 0 with height 0, so it sits above the content but folded away.
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnHeaderRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setLastUpdated(String time) {
        // Before addHeaderView there is no time label, so the time is dropped.
        if (timeText != null) {
            timeText.setText("最后更新：" + time);
            timeText.setVisibility(VISIBLE);
        }
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
        // Before addHeaderView only the flag is reset.
        if (headerView != null) {
            headerText.setText("下拉刷新");
            setHeaderHeight(0);
        }
    }

    /** Ends any refresh in progress. */
    public void stopAll() {
        onHeaderRefreshComplete();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    /** Whether the content shows its first row at its top edge. */
    private boolean contentAtTop() {
        // Child 1 is the content only when the header is child 0; with no second child the layout
        // counts as being at its top.
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        if (content instanceof AbsListView) {
            AbsListView list = (AbsListView) content;
            // An empty list is at its top. Otherwise its first row must be position 0 and not
            // above the top padding. For example, a first row at top 0 with padding 8 counts as
            // scrolled and blocks the pull.
            return list.getChildCount() == 0
                    || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        // Content of other kinds is at its top when it cannot scroll up.
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (headerView == null || refreshing) {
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
        if (headerView == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's movement changes the header height; setHeaderHeight stops at
                // 0, so dragging up can only close the header.
                int height = headerView.getLayoutParams().height + (int) ((ev.getRawY() - lastY) / 2);
                lastY = ev.getRawY();
                setHeaderHeight(height);
                headerText.setText(height > headerHeight ? "松开刷新" : "下拉刷新");
                return true;
            default:
                // Any action other than down or move counts as a release. Only a header taller
                // than headerHeight refreshes: with 180, a header at 200 holds at 180 and tells
                // the listener, while 150 folds to 0.
                if (headerView.getLayoutParams().height > headerHeight) {
                    refreshing = true;
                    headerText.setText("正在刷新...");
                    setHeaderHeight(headerHeight);
                    if (listener != null) {
                        listener.onHeaderRefresh(this);
                    }
                } else {
                    setHeaderHeight(0);
                }
                return true;
        }
    }
}
