/*
 * Lays out adapter items as a vertical stack, each measured to the view's width and its own
 * height, and scrolls the stack with a Scroller fed by flings and scrollTo. onLayout drives
 * everything. It takes the scroller's position, clamps it to 0..mMaxY, adds children through
 * fillList, places them from mDisplayOffset and commits mCurrentY. While the scroller still runs,
 * it posts a ScrollRunnable. After each layout with an adapter, the total child height goes to the
 * registered OnHeightChangedListener.
 */
package com.briderel.component;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class VerticalListView extends AdapterView<ListAdapter> {

	protected ListAdapter mAdapter;
	private int mLeftViewIndex = -1;
	int mRightViewIndex = 0;
	protected int mCurrentX;
	protected int mNextX;
	protected int mCurrentY;
	protected int mNextY;
	/**
	 * Stays Integer.MAX_VALUE, leaving scrolling unbounded below, until the last adapter item has
	 * been added.
	 */
	private int mMaxY = Integer.MAX_VALUE;
	/**
	 * Top of the first child relative to this view; it goes negative as content scrolls up.
	 */
	private int mDisplayOffset = 0;
	protected Scroller mScroller;
	private GestureDetector mGesture;
	/**
	 * Views handed back to getView as convertView; poll() returns null when the queue is empty, so
	 * getView then gets null.
	 */
	private Queue<View> mRemovedViewQueue = new LinkedList<View>();
	OnItemSelectedListener mOnItemSelected;
	OnItemClickListener mOnItemClicked;
	OnItemLongClickListener mOnItemLongClicked;
	/**
	 * When true, the next onLayout rebuilds every child from scratch but keeps the scroll
	 * position.
	 */
	boolean mDataChanged = false;
	public boolean mAlwaysOverrideTouch = true;
	private OnHeightChangedListener onGetHightListener;

	public VerticalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private synchronized void initView() {
		mLeftViewIndex = -1;
		mRightViewIndex = 0;
		mDisplayOffset = 0;
		mCurrentY = 0;
		mNextY = 0;
		mMaxY = Integer.MAX_VALUE;
		mScroller = new Scroller(getContext());
		mGesture = new GestureDetector(getContext(), mOnGesture);
	}

	@Override
	public void setOnItemSelectedListener(
			AdapterView.OnItemSelectedListener listener) {
		mOnItemSelected = listener;
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClicked = listener;
	}

	@Override
	public void setOnItemLongClickListener(
			AdapterView.OnItemLongClickListener listener) {
		mOnItemLongClicked = listener;
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the old adapter so its changes no longer reach this view. The new
		// adapter must be non-null.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mDataObserver);
		reset();
	}


	private DataSetObserver mDataObserver = new AdapterDataObserver(this);

	/**
	 * Clears all children and scroll state, then requests a layout that refills from the first
	 * item.
	 */
	final synchronized void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public void setSelection(int position) {
		// Example: view height 800, 3 children, position 5 gives 4000, clamped to 3×800 = 2400; a
		// negative position gives 0.
		int y = position * this.getHeight();
		int height = this.getChildCount() * this.getHeight();
		y = y <= 0 ? 0 : y;
		y = y <= height ? y : height;
		scrollTo(y);
	}

	private void addAndMeasureChild(final View child, int viewPos) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
		}

		addViewInLayout(child, viewPos, params, true);
		final int itemWidth = getWidth();
		final int itemHeight = getHeight();
		// Width is forced to the view's width; height is UNSPECIFIED, so the child reports its
		// full height.
		child.measure(MeasureSpec.makeMeasureSpec(itemWidth,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight,
				MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}

		if (mDataChanged) {
			// Remembers the scroll position before initView zeroes it, then scrolls back to it
			// after the rebuild.
			int oldCurrentX = mCurrentY;
			initView();
			removeAllViewsInLayout();
			mNextY = oldCurrentX;
			mDataChanged = false;
		}

		if (mScroller.computeScrollOffset()) {
			mNextY = mScroller.getCurrY();
		}

		if (mNextY <= 0) {
			mNextY = 0;
			mScroller.forceFinished(true);
		}
		if (mNextY >= mMaxY) {
			mNextY = mMaxY;
			mScroller.forceFinished(true);
		}

		// Positive dy moves children down. Example: mCurrentY 100 and mNextY 150 give dy -50,
		// shifting every child 50 px up.
		int dy = mCurrentY - mNextY;

		fillList(dy);
		positionItems(dy);

		mCurrentY = mNextY;

		// Queues a ScrollRunnable while the scroller has not finished.
		if (!mScroller.isFinished()) {
			post(new ScrollRunnable(this));
		}
		if (onGetHightListener != null) {
			onGetHightListener.onHeightChanged(getCurrentHight());
		}
	}

	private void fillList(final int dy) {
		View edge = getChildAt(getChildCount() - 1);
		int edgeBottom = (edge == null ? 0 : edge.getBottom());
		fillListBottom(edgeBottom, dy);
		edge = getChildAt(0);
		int edgeTop = (edge == null ? 0 : edge.getTop());
		fillListLeft(edgeTop, dy);
	}

	private void fillListBottom(int rightEdge, final int dy) {
		// Appends items while the last bottom, after the shift dy, is still above the view's
		// bottom.
		while (rightEdge + (dy) < getHeight()
				&& mRightViewIndex < mAdapter.getCount()) {
			View child = mAdapter.getView(mRightViewIndex,
					mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredHeight();
			if (mRightViewIndex == mAdapter.getCount() - 1) {
				// Example: height 800, mCurrentY 0, four items of 300 px end at 1200, so mMaxY is
				// 400. Content shorter than the view clamps it to 0.
				mMaxY = mCurrentY + rightEdge - getHeight();
			}
			if (mMaxY < 0) {
				mMaxY = 0;
			}
			mRightViewIndex++;
		}
	}

	private void fillListLeft(int leftEdge, final int dy) {
		// Prepends items while the first top, after the shift, is below the view's top, moving
		// mDisplayOffset up by each new height.
		while (leftEdge + dy > 0 && mLeftViewIndex >= 0) {
			View child = mAdapter.getView(mLeftViewIndex,
					mRemovedViewQueue.poll(), this);
			addAndMeasureChild(child, 0);
			leftEdge -= child.getMeasuredHeight();
			mLeftViewIndex--;
			mDisplayOffset -= child.getMeasuredHeight();
		}
	}

	private void removeNonVisibleItems(final int dy) {
		View child = getChildAt(0);
		while (child != null && child.getRight() + (dy) <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mLeftViewIndex++;
			child = getChildAt(0);

		}

		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + (dy) >= getWidth()) {
			mRemovedViewQueue.offer(child);
			removeViewInLayout(child);
			mRightViewIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void positionItems(final int dy) {
		if (getChildCount() > 0) {
			mDisplayOffset += dy;
			int left = mDisplayOffset;

			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int childHeight = child.getMeasuredHeight();
				child.layout(0, left, child.getMeasuredWidth() + 1000, left
						+ childHeight);
				// Each next top is the previous bottom; measured height already includes padding.
				left += childHeight;
			}
		}
	}

	public synchronized void scrollTo(int x) {
		// The argument is a target Y: from mNextY 200, scrollTo(0) starts a scroll of -200 with
		// the Scroller's default duration.
		mScroller.startScroll(0, mNextY, 0, x - mNextY);
		requestLayout();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The gesture detector sees every event, even when a child already handled it.
		handled |= mGesture.onTouchEvent(ev);
		return handled;
	}

	protected boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		synchronized (this) {
			// velocityY is negated so that an upward fling raises Y; the fling is bounded to
			// 0..mMaxY.
			mScroller.fling(0, mNextY, 0, (int) -velocityY, 0, 0, 0, mMaxY);
		}
		requestLayout();

		return true;
	}

	protected boolean onDown(MotionEvent e) {
		mScroller.forceFinished(true);
		return true;
	}

	private GestureDetector.OnGestureListener mOnGesture = new GestureListener(this);

	public void setOnGethightListener(OnHeightChangedListener listener) {
		this.onGetHightListener = listener;
	}

	public int getCurrentHight() {
		// Sums only laid-out children, not every adapter item: three children of 200 px give 600.
		int currentHight = 0;
		for (int i = 0; i < this.getChildCount(); i++) {
			View child = this.getChildAt(i);
			currentHight = currentHight + child.getHeight();
		}
		return currentHight;
	}

	public interface OnHeightChangedListener {
		public void onHeightChanged(int newHeight);
	}

}
