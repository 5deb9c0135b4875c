/*
 * Base for the RecyclerView analysis lists whose items are plain text rows. onCreateViewHolder
 * inflates the shared row layout and caches its five cells in a RowHolder. onBindViewHolder asks
 * the subclass for an item's texts and fills the cells in order. The item list and the inflater
 * come from AnalysisListAdapter.
 */
package com.briderel.adapter.analysis;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briderel.adapter.AnalysisListAdapter;
import com.talnotec.information.R;

/**
 * An analysis list whose rows are up to five text cells; the subclass gives the texts of an
 * item. Rows report clicks to the item listener.
 */
abstract class AnalysisRowsAdapter extends AnalysisListAdapter {

    /**
     * The order of these ids decides which cell text i goes to; addRow in
     * BaseAnalysisExpandableRecyclerViewAdapter uses the same order on the same layout.
     */
    private static final int[] CELL_IDS = {R.id.rowFirst, R.id.rowSecond, R.id.rowThird, R.id.rowFourth, R.id.rowFifth};

    AnalysisRowsAdapter(Context context) {
        super(context);
    }

    /**
     * The texts of the item at position, at most five.
     */
    abstract String[] getTexts(Object item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowHolder holder = new RowHolder(mInflater.inflate(R.layout.analysis_row_item, parent, false));
        // Click wiring happens once per holder here, not on every bind.
        bindItemClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String[] texts = getTexts(mItems.get(position));
        TextView[] cells = ((RowHolder) holder).cells;
        // The loop runs over the cells, so texts past the fifth are ignored and cells past the end
        // of texts are hidden. Both branches set visibility because a recycled holder may have
        // shown a different count. Example: two texts show cells 0 and 1 and hide cells 2 to 4.
        for (int i = 0; i < cells.length; i++) {
            if (i < texts.length) {
                cells[i].setVisibility(View.VISIBLE);
                // A null or empty text shows -- so that the column is never blank.
                cells[i].setText(TextUtils.isEmpty(texts[i]) ? "--" : texts[i]);
            } else {
                cells[i].setVisibility(View.GONE);
            }
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        TextView[] cells = new TextView[CELL_IDS.length];

        RowHolder(View itemView) {
            super(itemView);
            for (int i = 0; i < CELL_IDS.length; i++) {
                cells[i] = (TextView) itemView.findViewById(CELL_IDS[i]);
            }
        }
    }
}
