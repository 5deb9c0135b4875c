/*
 * Supplies the text buttons of a play-method window from a list of labels. The button at
 * selectedIndex gets the second entry of the background and colour pairs. Subclasses fix the
 * starting selection, and callers may change the styles or the selection through the setters. No
 * setter calls notifyDataSetChanged, so callers must refresh the list themselves. A click reports
 * the position and label to the ItemClickListener, which decides what selecting means.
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
 * Buttons of the play-method window (胆拖玩法 or 普通玩法). Backgrounds and text colours are pairs,
 * index 0 for an unselected button and 1 for the selected one; without text colours every button
 * uses the item text colour.
 */
abstract class PlayButtonAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ItemClickListener listener;
    private List<String> items;
    /**
     * Each style array needs at least two entries, indexed by the 0/1 state computed in getView.
     */
    private int[] itemBackgrounds = {R.drawable.common_btn_normal, R.drawable.common_btn_click};
    private int itemTextColor;
    private int[] textColors;
    private int selectedIndex;

    PlayButtonAdapter(Context context, ItemClickListener listener, List<String> items, int selectedIndex) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setItemBackgrounds(int[] itemBackgrounds) {
        this.itemBackgrounds = itemBackgrounds;
    }

    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
    }

    public void setTextColors(int[] textColors) {
        this.textColors = textColors;
    }

    /**
     * -1 selects no button.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        // A null label list shows no buttons.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout root is the button text itself.
            convertView = inflater.inflate(R.layout.common_lottery_select_window_item, null);
        }
        final TextView textView = (TextView) convertView;
        textView.setText(items.get(position));
        // With selectedIndex 2, position 2 gets state 1 and the click background, and every other
        // position gets state 0.
        int state = position == selectedIndex ? 1 : 0;
        textView.setBackgroundResource(itemBackgrounds[state]);
        textView.setTextColor(textColors != null ? textColors[state] : itemTextColor);
        // Rebound on every call so a recycled view reports its current position and label; the
        // listener must be non-null by the time a button is clicked.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, items.get(position));
            }
        });
        return convertView;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, String buttonText);
    }
}
