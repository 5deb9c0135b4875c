/*
 * Abstract RecyclerView adapter that holds a copied item list and two listeners for the analysis
 * lists. Subclasses create and bind the rows and call bindItemClick to wire row clicks. The
 * section filter listener is only stored here, for subclasses to call.
 */
package com.briderel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the analysis lists shown in a RecyclerView (wrapped in a HeaderFooterAdapter). It holds
 * the items and the listeners; a click reports the holder's position in the RecyclerView, so
 * header rows count.
 */
public abstract class AnalysisListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Always a list owned by the adapter; getItemCount is its size.
     */
    protected List<Object> mItems = new ArrayList<Object>();
    protected OnItemClickListener mOnItemClickListener;
    protected OnSectionFilterListener mOnSectionFilterListener;

    public AnalysisListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the items; null leaves the list empty.
     */
    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        // A fresh list is built on each call, so later changes to the caller's list do not reach
        // the adapter.
        mItems = new ArrayList<Object>();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setData(List items) {
        setItems(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setFilterSectionListener(OnSectionFilterListener listener) {
        this.mOnSectionFilterListener = listener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Makes a row report its clicks to the item listener.
     */
    protected void bindItemClick(final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (mOnItemClickListener != null) {
                    // The position is read at click time, not at bind time, so it stays right
                    // after items move; a holder no longer in the adapter reports
                    // RecyclerView.NO_POSITION (-1).
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSectionFilterListener {
        /**
         * currActionId names the action ("action_section_filter"), dataType the section and
         * filter the filter chosen in it.
         */
        void onSectionFilter(String currActionId, int dataType, int filter);
    }
}
