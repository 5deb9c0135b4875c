/*
 * Base for the single-list table adapters: a subclass passes its row layout and cell ids to the
 * constructor. getView inflates that layout once per recycled view, looks up the cells in id order
 * and keeps them as the view's tag. Each draw then hands the row's bean and that cell array to
 * bind, so an index in cells always matches the order of the ids given.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of beans shown as rows of text cells: the subclass names the row layout and the cell
 * ids, and fills the cells of one bean. A null list shows no rows.
 */
public abstract class RowsAdapter<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> data;
    private final int layoutId;
    private final int[] cellIds;

    protected RowsAdapter(Context context, List<T> data, int layoutId, int... cellIds) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference, not copied; a null one becomes an empty list so getCount
        // and getView need no null check.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutId = layoutId;
        this.cellIds = cellIds;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView[] cells;
        if (convertView == null) {
            // Inflated without a parent; the looked-up cells are stored as the tag, so a recycled
            // view skips findViewById.
            convertView = inflater.inflate(layoutId, null);
            cells = new TextView[cellIds.length];
            for (int i = 0; i < cellIds.length; i++) {
                cells[i] = (TextView) convertView.findViewById(cellIds[i]);
            }
            convertView.setTag(cells);
        } else {
            // Every view passed back here must have come from this adapter's own inflate, since
            // the tag is cast to a cell array.
            cells = (TextView[]) convertView.getTag();
        }
        bind(position, data.get(position), cells, convertView);
        return convertView;
    }

    /**
     * Fills the cells, in the order of the cell ids, from item.
     */
    protected abstract void bind(int position, T item, TextView[] cells, View row);
}
