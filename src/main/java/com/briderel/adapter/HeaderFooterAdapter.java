/*
 * Wraps another RecyclerView adapter, placing header views before its items and footer views after
 * them. Positions run headers, then wrapped items shifted by the header count, then footers, and
 * view types are kept in separate integer ranges so onCreateViewHolder can tell which source a
 * type belongs to. HeaderFooterDataObserver relays the wrapped adapter's changes with the header
 * shift, and on attach a span lookup gives headers and footers a full grid row.
 */
package com.briderel.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps an adapter and adds header and footer views around its items.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter wrappedAdapter;

    List<View> headers = new ArrayList<View>();
    List<View> footers = new ArrayList<View>();

    /**
     * Type ranges start at the smallest int: headers from +0, footers from +10, wrapped adapters
     * from +20 in steps of 100 per class. onCreateViewHolder decodes them correctly only with at
     * most 10 headers, at most 10 footers and wrapped types from 0 to 99.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE + 10;
    private static final int TYPE_WRAPPED_BASE = Integer.MIN_VALUE + 20;
    private static final int VIEW_TYPE_STRIDE = 100;

    /**
     * Maps each wrapped adapter class seen so far to its view type offset; entries are never
     * removed.
     */
    private Map<Class, Integer> viewTypeOffsets = new HashMap<>();

    /**
     * 将RecyclerView数据变更的回调通知转换成相应的加修正后通知
     */
    private RecyclerView.AdapterDataObserver wrappedObserver = new HeaderFooterDataObserver(this);

    /**
     * Constructor
     *
     * @param wrapped - Wrapped adapter
     * @throws NullPointerException if wrapped adapter is null
     */
    public HeaderFooterAdapter(RecyclerView.Adapter wrapped) {
        replaceWrappedAdapter(wrapped);
    }

    /**
     * Removal of the old items is announced before the swap and insertion of the new ones after,
     * both starting right after the headers, so the RecyclerView sees counts that match each step.
     */
    public void setContentAdapter(RecyclerView.Adapter wrapped) {
        if (wrappedAdapter != null) {
            if (wrappedAdapter.getItemCount() > 0) {
                notifyItemRangeRemoved(getHeaderCount(), wrappedAdapter.getItemCount());
            }
        }

        replaceWrappedAdapter(wrapped);
        notifyItemRangeInserted(getHeaderCount(), wrappedAdapter.getItemCount());
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Returns view type: headers and footers get their own ranges, wrapped items are shifted
     * by the offset registered for the wrapped adapter's class.
     * @param position item position
     * @return mapped view type
     */
    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        // With 2 headers, 5 wrapped items and 1 footer: position 1 gives header base +1, position
        // 4 asks the wrapped adapter about its item 2, and position 7 gives footer base + (7 - 2 -
        // 5) = footer base + 0.
        int adjPosition = position - headerCount;

        int wrappedViewType;
        if (position < headerCount) {
            wrappedViewType = TYPE_HEADER_BASE + position;
        } else {
            int adapterCount = wrappedAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                int baseViewType = getWrappedViewTypeOffset();
                wrappedViewType = baseViewType + wrappedAdapter.getItemViewType(adjPosition);
            } else {
                wrappedViewType = TYPE_FOOTER_BASE + position - headerCount - adapterCount;
            }
        }

        return wrappedViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Checks run from the lowest range upward: a type below the end of the header range
        // indexes headers, one below the end of the footer range indexes footers, and otherwise
        // the wrapped offset is subtracted to restore the wrapped adapter's own type.
        if (viewType < TYPE_HEADER_BASE + getHeaderCount()) {
            holder = new FixedViewHolder(headers.get(viewType - TYPE_HEADER_BASE));
        } else if (viewType < TYPE_FOOTER_BASE + getFooterCount()) {
            holder = new FixedViewHolder(footers.get(viewType - TYPE_FOOTER_BASE));
        } else {
            int baseType = getWrappedViewTypeOffset();
            holder = wrappedAdapter.onCreateViewHolder(parent,viewType - baseType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        int adjPosition = position - headerCount;
        int adapterCount = wrappedAdapter.getItemCount();

        // Only wrapped positions are forwarded, with the header count subtracted; header and
        // footer views are shown as they were added.
        if ((adjPosition >= 0) && (adjPosition < adapterCount)) {
            wrappedAdapter.onBindViewHolder(holder, adjPosition);
        }
    }

    /**
     * These list edits send no change notification of their own.
     */
    public void addHeaderView(View header) {
        headers.add(header);
    }

    public void removeHeaderView(View header) {
        headers.remove(header);
    }

    public void addFooterView(View footer) {
        footers.add(footer);
    }

    public void removeFooterView(View footer) {
        footers.remove(footer);
    }

    public boolean isFooterView(View view) {
        return footers.contains(view);
    }

    public boolean isHeaderView(View view) {
        return headers.contains(view);
    }

    /**
     * Returns total item count of the wrapped adapter, headers and footers
     * @return item count including headers and footers
     */
    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The wrapped adapter is told about every attached holder, headers and footers included.
        wrappedAdapter.onViewAttachedToWindow(holder);

        // handle StaggeredGridLayoutManager headers and footers
        int position = holder.getLayoutPosition();
        // Full span makes a header or footer cell take a whole row.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            GridSpanHelper.setFullSpan(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Handle grid span
        GridSpanHelper.applySpanSizeLookup(wrappedAdapter, recyclerView, new HeaderFooterSpanSizeProvider(this));
    }

    public int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    private void replaceWrappedAdapter(RecyclerView.Adapter wrapped) {
        // replace wrapped adapter
        if (wrappedAdapter != null) {
            // The shared observer is detached from the old adapter first, so events from the
            // replaced adapter stop arriving.
            wrappedAdapter.unregisterAdapterDataObserver(wrappedObserver);
        }

        this.wrappedAdapter = wrapped;

        // register viewType offset for the wrapped adapter
        Class wrappedClass = wrappedAdapter.getClass();
        // The first class seen gets base +20 and the second +120; swapping back to an earlier
        // class reuses its offset. A null adapter throws here.
        if (viewTypeOffsets.containsKey(wrappedClass) == false) {
            registerViewType(wrappedClass);
        }

        // set data observer
        wrappedAdapter.registerAdapterDataObserver(wrappedObserver);
    }

    private void registerViewType(Class adapterClass) {
        viewTypeOffsets.put(adapterClass, TYPE_WRAPPED_BASE + viewTypeOffsets.size() * VIEW_TYPE_STRIDE);
    }

    public int getWrappedViewTypeOffset() {
        // Unboxes the offset registered for the current adapter's class in replaceWrappedAdapter.
        return viewTypeOffsets.get(wrappedAdapter.getClass());
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class GridSpanHelper {
        public interface SpanSizeProvider {
            int getSpanSize(GridLayoutManager manager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position);
        }

        public static void applySpanSizeLookup(RecyclerView.Adapter wrappedAdapter, RecyclerView recyclerView, final SpanSizeProvider spanSizeProvider) {
            // Let the wrapped adapter attach first.
            wrappedAdapter.onAttachedToRecyclerView(recyclerView);

            final RecyclerView.LayoutManager rvmanager = recyclerView.getLayoutManager();

            if (rvmanager instanceof GridLayoutManager) {
                final GridLayoutManager lm = (GridLayoutManager) rvmanager;
                // The existing lookup is kept and handed to the new one, so wrapped positions
                // still get the sizes it gave.
                final GridLayoutManager.SpanSizeLookup slm = lm.getSpanSizeLookup();

                lm.setSpanSizeLookup(new SpanSizeLookupAdapter(spanSizeProvider, lm, slm));
                lm.setSpanCount(lm.getSpanCount());
            }
        }

        public static void setFullSpan(RecyclerView.ViewHolder holder) {
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
