/*
 * Flattens a list of SectionState objects into RecyclerView rows: notifyDataChanged walks
 * mSections and records each row's section index and child index, and every other method reads
 * that row table. Subclasses fill mSections, call notifyDataChanged, and supply the header and
 * child holders and their binding. A header click does not change the section itself; it hands the
 * section to the SectionStateListener, which must set expanded and call notifyDataChanged for the
 * list to change.
 */
package com.briderel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * An analysis list made of sections: each has a header row and, while expanded, its child rows.
 * A header click asks the SectionStateListener to open or close the section; the listener stores
 * the new state and calls notifyDataChanged.
 */
public abstract class SectionAdapter extends AnalysisListAdapter {

    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_CHILD = 1;

    /**
     * Subclasses own this list. After changing it or any section's children, notifyDataChanged
     * must be called, or the row table points at stale positions.
     */
    protected List<SectionState> mSections = new ArrayList<SectionState>();
    /** Each row: its section and its child index, -1 for the header. */
    private List<int[]> mRows = new ArrayList<int[]>();
    protected SectionStateListener mSectionStateListener;

    public SectionAdapter(Context context) {
        super(context);
    }

    public void setSectionStateListener(SectionStateListener listener) {
        this.mSectionStateListener = listener;
    }

    /**
     * Rebuilds the rows from the sections and redraws.
     */
    public void notifyDataChanged() {
        // Example: section 0 open with two children and section 1 closed give rows {0,-1}, {0,0},
        // {0,1}, {1,-1}, so getItemCount is 4. An open section with null children shows only its
        // header.
        mRows = new ArrayList<int[]>();
        for (int i = 0; i < mSections.size(); i++) {
            SectionState section = mSections.get(i);
            mRows.add(new int[] {i, -1});
            if (section.expanded && section.children != null) {
                for (int j = 0; j < section.children.size(); j++) {
                    mRows.add(new int[] {i, j});
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A child index of -1 marks a header.
        return mRows.get(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderHolder(parent) : onCreateChildHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = mRows.get(position);
        final SectionState section = mSections.get(row[0]);
        if (row[1] < 0) {
            onBindHeader(holder, section);
            // The listener is set again on each bind, so a recycled header view always toggles the
            // section it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSectionStateListener != null) {
                        // Sends the opposite of the current expanded flag, e.g. an open section
                        // sends false.
                        mSectionStateListener.onSectionStateChanged(section, !section.expanded);
                    }
                }
            });
        } else {
            // The child is looked up by index in the section's current children, so that list must
            // not have shrunk since the last notifyDataChanged.
            onBindChild(holder, section, section.children.get(row[1]));
        }
    }

    protected abstract RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder onCreateChildHolder(ViewGroup parent);

    protected abstract void onBindHeader(RecyclerView.ViewHolder holder, SectionState section);

    protected abstract void onBindChild(RecyclerView.ViewHolder holder, SectionState section, Object child);

    /**
     * One section: its place, title, children, whether it is open and whether it offers a
     * filter.
     */
    public static class SectionState {
        private final int index;
        public String title;
        public List<Object> children;
        public boolean expanded = true;
        public boolean filterable;

        public SectionState(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface SectionStateListener {
        /**
         * The header of state was clicked; collapse is the state the section asks to take.
         */
        void onSectionStateChanged(SectionState state, boolean collapse);
    }
}
