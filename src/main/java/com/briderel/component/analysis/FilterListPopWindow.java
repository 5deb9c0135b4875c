/*
 * Holds a copy of the entry list and the selected index across showings. Each show builds a fresh
 * single-choice dialog from the current entries. On a pick, it stores the index, closes the dialog
 * and tells the listener.
 */
package com.briderel.component.analysis;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooser of the bookmaker whose handicap changes the ya pan footer shows: a list dialog of the
 * entries ("name-id"), the current one checked. A pick is reported with its index.
 */
public class FilterListPopWindow {

    /** Hears the picked entry. */
    public interface OnFilterSelectListener {
        void onFilterSelected(int index);
    }

    private final Context context;
    private final List<String> entries = new ArrayList<String>();
    private OnFilterSelectListener listener;
    /**
     * Index into entries, kept between showings so the dialog opens on the last pick.
     */
    private int selectedIndex = 0;
    private AlertDialog dialog;

    public FilterListPopWindow(Context context) {
        this.context = context;
    }

    public void setFilterList(List<String> list) {
        entries.clear();
        if (list != null) {
            entries.addAll(list);
        }
        // A shorter list drops an index that no longer fits: index 4 with a new list of three
        // entries falls back to 0.
        if (selectedIndex >= entries.size()) {
            selectedIndex = 0;
        }
    }

    public void setFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            // Only the part before the first hyphen is shown, so an entry of the form name-id
            // shows name; an entry without a hyphen is shown whole.
            names[i] = entries.get(i).split("-")[0];
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择公司")
                .setSingleChoiceItems(names, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The index is stored before the listener runs, so a listener that opens
                        // the dialog again sees the new pick checked.
                        selectedIndex = which;
                        d.dismiss();
                        if (listener != null) {
                            listener.onFilterSelected(which);
                        }
                    }
                })
                .create();
        dialog.show();
    }
}
