/*
 * Drops a grid of names under an anchor and dims a container view while the grid is open. type
 * picks the number of columns, and NameAdapter marks the selected index in red. A pick updates the
 * selected index, closes the window and then reports the pick. Every close first restores the
 * container and reports a dismiss. So a pick reaches the listener as onDismiss followed by
 * onItemPicked.
 */
package com.briderel.component;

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

import java.util.ArrayList;
import java.util.List;

/**
 * Lottery (or issue) picker that drops down under a title bar and dims the content below it.
 * Type 0 lays the names out three to a row, any other type one to a row. A pick reports its index
 * and text; every close reports a dismiss.
 */
public class LotteryWindow implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Hears the pick and the close. Listeners use one of two names for each; the first name
     * hands on to the second.
     */
    public interface ItemPickerListener {
        /**
         * Each first name leads to the second, so a listener overrides whichever name it uses. One
         * that overrides neither ignores the call.
         */
        default void onItemPicked(int index, String text) {
            onItemSelected(index, text);
        }

        default void onItemSelected(int index, String text) {
            // second name of the pick: a listener that overrides neither ignores picks
        }

        default void onDismiss() {
            onPopupDismiss();
        }

        default void onPopupDismiss() {
            // second name of the close: a listener that overrides neither ignores it
        }
    }

    private PopupWindow popupWindow;
    private ItemPickerListener listener;
    private final List<String> items = new ArrayList<String>();
    private int selectedIndex = 0;
    /**
     * 0 gives three columns and any other value gives one.
     */
    private int type = 0;
    /**
     * 0 leaves each cell on its default background.
     */
    private int itemBackground = 0;
    /**
     * Stored so that onDismiss can restore the alpha it lowered.
     */
    private View container;
    /**
     * Kept for NameAdapter, which builds its cells from it.
     */
    private Context context;

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setItemBackground(int resId) {
        itemBackground = resId;
    }

    /**
     * The three setters set one and the same field; the last call wins.
     */
    public void setListener(ItemPickerListener listener) {
        this.listener = listener;
    }

    public void setOnItemClickListener(ItemPickerListener listener) {
        this.listener = listener;
    }

    public void setOnSelectListener(ItemPickerListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popupWindow.dismiss();
        }
    }

    /** Opens the names under anchor; container is the content the popup dims while open. */
    public void show(Context context, View anchor, List<String> names, View container) {
        // Each show builds a new grid and a new popup. The texts are copied, and null gives an
        // empty grid.
        this.context = context;
        this.container = container;
        items.clear();
        if (names != null) {
            items.addAll(names);
        }
        GridView gridView = new GridView(context);
        gridView.setNumColumns(type == 0 ? 3 : 1);
        gridView.setBackgroundColor(Color.WHITE);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        gridView.setPadding(pad, pad, pad, pad);
        // The same 10 dp serves as padding and as the gap between cells: 30 px at density 3.
        gridView.setVerticalSpacing(pad);
        gridView.setHorizontalSpacing(pad);
        gridView.setAdapter(new NameAdapter());
        gridView.setOnItemClickListener(this);
        popupWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        if (container != null) {
            // Halved for as long as the popup is open; onDismiss sets it back to 1.
            container.setAlpha(0.5f);
        }
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set before dismiss. onDismiss, running inside dismiss, is reported first, and the pick
        // is reported afterwards.
        selectedIndex = position;
        dismiss();
        if (listener != null) {
            listener.onItemPicked(position, items.get(position));
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every close, picked or not, so the container never stays dimmed.
        if (container != null) {
            container.setAlpha(1f);
        }
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private class NameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView is reused. All of its settings are applied again below, apart
            // from the background when itemBackground is 0.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setGravity(Gravity.CENTER);
            textView.setText(items.get(position));
            if (itemBackground != 0) {
                textView.setBackgroundResource(itemBackground);
            }
            boolean selected = position == selectedIndex;
            textView.setSelected(selected);
            // Only the cell at selectedIndex is red and selected. An index outside the list marks
            // no cell.
            textView.setTextColor(selected ? Color.RED : Color.DKGRAY);
            return textView;
        }
    }
}
