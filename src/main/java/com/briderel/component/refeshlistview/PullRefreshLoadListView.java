/*
 * Adds a header whose height follows the finger, and a load-more footer, to a ListView. During a
 * downward drag at the top, onTouchEvent grows the header. On release it either starts a refresh,
 * holding the header at its full height, or folds it away. The refreshing flag then blocks further
 * drags until stopRefresh. Loading more starts from a footer tap or from scrolling stopping on the
 * last position, both through startLoadMore. startLoadMore does nothing while loading, while
 * refreshing, or when loading is off.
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
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with pull-down refresh and load-more. Pulling the top of the list down past the header
 * height and letting go asks the listener to refresh; scrolling to the last row (or tapping the
 * footer) asks it for more. stopRefresh/stopLoadMore end either state.
 */
public class PullRefreshLoadListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    /** Hears a refresh and a request for more rows. */
    public interface RefreshLoadListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Half the finger's movement goes to the header, so a 200-pixel drag grows it by 100.
     */
    private static final float DRAG_RATE = 0.5f;

    private final LinearLayout headerView;
    private final TextView headerText;
    private final TextView timeText;
    private final TextView footerView;
    private RefreshLoadListener listener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = false;
    private boolean footerHidden = false;
    private boolean refreshing = false;
    private boolean loading = false;
    private float lastY = -1;
    /**
     * 60 dp in pixels (180 at density 3). A pull must pass this height to refresh, and the header
     * keeps it while refreshing.
     */
    private int headerHeight;

    public PullRefreshLoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        headerText.setText("下拉刷新");
        timeText = new TextView(context);
        timeText.setTextColor(Color.GRAY);
        timeText.setVisibility(GONE);
        headerView.addView(headerText);
        headerView.addView(timeText);
        // Height 0 keeps the header out of view until pulled; adding it as not selectable keeps
        // taps on it from counting as item clicks.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(this);
        addFooterView(footerView, null, false);
        // Stays hidden until setPullLoadEnable turns loading on.
        footerView.setVisibility(GONE);
        // The list is its own scroll listener, which feeds onScrollStateChanged for the last-row
        // check.
        super.setOnScrollListener(this);
    }

    public void setXListViewListener(RefreshLoadListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        if (!enable) {
            // Turning refresh off also folds away a header that may be showing.
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footerView.setVisibility(enable && !footerHidden ? VISIBLE : GONE);
        // Also puts back the tap text if the footer was left showing the loading text.
        footerView.setText("点击加载更多");
    }

    /** Hides the footer even while loading more is enabled. */
    public void setFooterHideFlag(boolean hide) {
        footerHidden = hide;
        footerView.setVisibility(loadEnabled && !hide ? VISIBLE : GONE);
    }

    public void setRefreshTime(String time) {
        timeText.setText("最后更新：" + time);
        timeText.setVisibility(VISIBLE);
    }

    public void stopRefresh() {
        refreshing = false;
        headerText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerView.setText("点击加载更多");
    }

    public void stopAll() {
        stopRefresh();
        stopLoadMore();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The drag takes over only while the first position is in view and either the
                // header is already open or the finger moves down. While the header is open, an
                // upward move shrinks it again; setHeaderHeight stops it at 0.
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (headerView.getLayoutParams().height > 0 || dy > 0)) {
                    int height = headerView.getLayoutParams().height + (int) (dy * DRAG_RATE);
                    setHeaderHeight(height);
                    headerText.setText(height > headerHeight ? "松开刷新" : "下拉刷新");
                    // Pins the list at its top so the drag opens the header instead of scrolling
                    // the rows.
                    setSelection(0);
                    // Returning true without calling the ListView keeps the rows from scrolling by
                    // the same move.
                    return true;
                }
                break;
            default:
                // Any action other than down or move, such as up or cancel, ends the gesture and
                // counts as a release.
                lastY = -1;
                // Only a header taller than headerHeight at release starts a refresh. With
                // headerHeight 180, a header at 200 settles at 180 and calls onRefresh, while one
                // at 150 folds to 0. During a refresh the header is left as it is.
                if (refreshEnabled && !refreshing && headerView.getLayoutParams().height > headerHeight) {
                    refreshing = true;
                    headerText.setText("正在刷新...");
                    setHeaderHeight(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Blocks a second request until stopLoadMore, and any load while a refresh is running.
        if (!loadEnabled || loading || refreshing) {
            return;
        }
        loading = true;
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops with the last position (the footer) in view, and only if the
        // list has rows besides header and footer, so an empty list never asks for more.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the loading decision waits for the scroll to settle in onScrollStateChanged
    }
}
