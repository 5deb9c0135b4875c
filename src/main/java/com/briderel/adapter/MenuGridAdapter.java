/*
 * Fills a grid of play-type buttons from a list of labels and marks the selected position through
 * the view's selected state. The setter does not redraw, so the owner calls setSelectedPosition
 * and then notifyDataSetChanged. Clicks go back through OnMenuItemClickListener with the row
 * position. The adapter itself never changes the selection on a click.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnotec.information.R;

import java.util.List;

/**
 * The play-type menu of the notice screens: one button per play, the current one selected. A
 * click is passed to the listener with its position.
 */
public class MenuGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private OnMenuItemClickListener listener;
    private List<String> values;
    /**
     * Starts at 0, so the first button is selected until this is set.
     */
    private int selectedPosition;

    public MenuGridAdapter(Context context, OnMenuItemClickListener listener, List<String> values) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.values = values;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null label list gives an empty grid.
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // The layout root is the button text itself.
            convertView = inflater.inflate(R.layout.notice_menu_grid_item, null);
        }
        textView = (TextView) convertView;
        textView.setText(values.get(position));
        textView.setSelected(position == selectedPosition);
        // A fresh listener per bind captures the final position, so a recycled button reports the
        // row it now shows. With a null listener the click does nothing.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }
}
