/*
 * Shows an array of strings as a grid in a drop-down popup under an anchor view and reports the
 * tapped entry to one callback, along with the tag set last. Callers set the context, tag,
 * callback and optionally the selected index, then call show. Each show builds a fresh grid,
 * adapter and popup over the given array, and the adapter paints the entry at selectedIndex red. A
 * tap stores the index, dismisses the popup (which undims the container) and then calls back.
 */
package com.briderel.component.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Choice grid dropped down under a title (the lotteries or the dates of the live scores). The
 * select tag set before show is handed back with the pick, so one callback can serve both.
 */
public class SelectWindow implements AdapterView.OnItemClickListener {

    /** Hears a pick: the tag the window was opened with, the index and its text. */
    public interface SelectCallback {
        void onSelected(String selectTag, int position, String text);
    }

    private Context context;
    private String selectTag;
    private String[] items = new String[0];
    /**
     * Starts at 0 and survives between shows, so a reopened grid highlights the last pick.
     */
    private int selectedIndex = 0;
    private PopupWindow popupWindow;
    private GridView gridView;
    private SelectCallback callback;
    private ItemAdapter adapter;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSelectTag(String selectTag) {
        this.selectTag = selectTag;
    }

    public void setSelectCallback(SelectCallback callback) {
        this.callback = callback;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Checks position and scrolls the grid so that row firstVisible shows first. */
    public void setCheckedPosition(int position, int firstVisible) {
        setSelectedIndex(position);
        if (gridView != null) {
            // Passed to GridView.setSelection as an item position. Before the first show gridView
            // is null, so only the index is kept.
            gridView.setSelection(firstVisible);
        }
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Opens the texts under anchor, dimming container while it shows. */
    public void show(final View container, View anchor, String[] texts) {
        if (texts == null) {
            return;
        }
        items = texts;
        if (context == null) {
            context = anchor.getContext();
        }
        gridView = new GridView(context);
        // More than four items use three columns; otherwise one row has a column per item. For
        // example, 3 items give 3 columns, and 7 items give rows of 3, 3 and 1.
        gridView.setNumColumns(items.length > 4 ? 3 : items.length);
        gridView.setBackgroundColor(Color.WHITE);
        adapter = new ItemAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with setOutsideTouchable, the background lets a touch outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        if (container != null) {
            container.setAlpha(0.5f);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal path (item tap, outside touch or dismiss()) and
                    // undoes the half-transparent dimming.
                    container.setAlpha(1f);
                }
            });
        }
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        // Dismisses before calling back, so the container is already restored and the callback may
        // open the window again.
        dismiss();
        if (callback != null) {
            callback.onSelected(selectTag, position, items[position]);
        }
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            // Ten density-independent pixels, truncated: a density of 1.5 gives 15 px and 2.75
            // gives 27.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            text.setText(items[position]);
            text.setTextColor(position == selectedIndex ? Color.RED : Color.DKGRAY);
            return text;
        }
    }
}
