/*
 * Drops a single-choice list of texts under an anchor view, with the selected index checked. A new
 * popup is made on each show. The picked flag tells a close caused by a pick apart from a close
 * without one, so a listener gets either a pick or a cancel, never both.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list under a title view (the time ranges of the account details). A pick reports
 * its position and text and closes the list; closing without a pick reports a cancel.
 */
public class ItemPickerView implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Hears the pick and the cancel. Listeners name the two calls in one of two ways; each first
     * name hands on to the second, so a listener overrides whichever pair it uses.
     */
    public interface ItemPickListener {
        /**
         * Both names of the pick lead to onItemChosen, and both names of the cancel lead to
         * onDismissed. A listener that overrides a first name never reaches the second.
         */
        default void onItemSelected(int position, String text) {
            onItemChosen(position, text);
        }

        default void onItemChosen(int position, String text) {
            // second name of the pick: a listener that overrides neither ignores picks
        }

        default void onCancel() {
            onDismissed();
        }

        default void onDismissed() {
            // second name of the cancel: a listener that overrides neither ignores it
        }
    }

    private PopupWindow popupWindow;
    private ItemPickListener listener;
    private final List<String> items = new ArrayList<String>();
    private int selectedIndex = 0;
    /**
     * Reset on each show and set by a pick. onDismiss reads it to decide whether to report a
     * cancel.
     */
    private boolean picked;

    /**
     * Not checked against the list here. show checks a row only when the index lies inside the
     * texts.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnSelectListener(ItemPickListener listener) {
        this.listener = listener;
    }

    public void setOnItemSelectedListener(ItemPickListener listener) {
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

    /** Opens the list of texts under anchor with the selected index checked. */
    public void show(Context context, View anchor, List<String> texts) {
        // The texts are copied, so later changes to the caller's list do not reach the open
        // adapter. A null list shows an empty list.
        items.clear();
        if (texts != null) {
            items.addAll(texts);
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items));
        // An index out of range, for example -1, or 5 with three texts, leaves no row checked.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            listView.setItemChecked(selectedIndex, true);
        }
        listView.setOnItemClickListener(this);
        picked = false;
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // picked is set before dismiss because dismiss runs onDismiss at once, which would
        // otherwise report a cancel. The pick is then reported after the list has closed.
        selectedIndex = position;
        picked = true;
        dismiss();
        if (listener != null) {
            listener.onItemSelected(position, items.get(position));
        }
    }

    @Override
    public void onDismiss() {
        // Outside taps, Back and dismiss without a pick all arrive here as a cancel.
        if (!picked && listener != null) {
            listener.onCancel();
        }
    }
}
