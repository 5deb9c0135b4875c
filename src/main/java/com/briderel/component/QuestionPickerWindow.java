/*
 * Builds a new popup list on every show call. The given questions are copied into the list that
 * backs the adapter, and onItemClick reads that same list again. The popup is focusable and closes
 * on an outside touch. A tap closes it first and then passes the question to whichever listener
 * was set last.
 */
package com.briderel.component;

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
 * Security question picker dropped down under the question row. A pick hands the question text
 * to the listener and closes the list.
 */
public class QuestionPickerWindow implements AdapterView.OnItemClickListener {

    /** Hears the picked question. */
    public interface OnQuestionSelectListener {
        void onQuestionSelected(String question);
    }

    private PopupWindow popupWindow;
    private OnQuestionSelectListener listener;
    private final List<String> questions = new ArrayList<String>();

    public void setOnQuestionSelectListener(OnQuestionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Both setters write the same field, so the later call wins.
     */
    public void setOnQuestionSelectedListener(OnQuestionSelectListener listener) {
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

    public void show(View anchor, List<String> list) {
        // Refilling the same list keeps adapter positions and onItemClick lookups in step. A null
        // list shows an empty popup.
        questions.clear();
        if (list != null) {
            questions.addAll(list);
        }
        ListView listView = new ListView(anchor.getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(anchor.getContext(), android.R.layout.simple_list_item_1, questions));
        listView.setOnItemClickListener(this);
        // The anchor's width is 0 when it has not been laid out yet, so the popup then falls back
        // to full width. The final true makes it focusable.
        popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background drawable set above, a touch outside the popup closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is already closed when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onQuestionSelected(questions.get(position));
        }
    }
}
