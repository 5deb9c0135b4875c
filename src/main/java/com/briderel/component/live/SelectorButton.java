/*
 * A LinearLayout holding one centered TextView that works as a selector in two modes, chosen in
 * onClick: when setLeagues has supplied names it opens a checkbox panel, otherwise when
 * setSelectorMessage has supplied texts it opens a single-choice drop-down list. Both modes build
 * a new PopupWindow on every opening, keep it in popupWindow, and report to the one
 * OnSelectorChangeListener. A pick or a confirm sends its result, and any other dismissal sends
 * onCancel. The filter state (leagues, filter, selectedEventIndex) is kept between openings, so
 * the panel reopens from the last confirmed index.
 */
package com.briderel.component.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selector of the score and notice screens. As a single choice (setSelectorMessage) it shows the
 * chosen text and drops a list down on a tap; a pick is reported with its position. As the league
 * filter (setLeagues) it opens a large panel over the given background layout with one box per
 * league, select-all and invert; confirming reports the ticked leagues, closing without it
 * reports a cancel.
 */
public class SelectorButton extends LinearLayout implements View.OnClickListener {

    /** Hears a single pick, a confirmed league filter, or a cancel. */
    public interface OnSelectorChangeListener {
        /**
         * Called after the list popup has been dismissed and the button text has changed to the
         * picked item.
         */
        void onSingleSelected(int position, String title);

        /**
         * position carries the new selectedEventIndex (0 when every box was ticked, else 1), not a
         * list position; selectedItems is a fresh list of the ticked league names.
         */
        void onMultiSelected(int position, List<String> selectedItems);

        /**
         * Sent from a dismiss listener when a popup closes without a pick or confirm, for example
         * on a tap outside.
         */
        void onCancel();
    }

    private final TextView textView;
    private OnSelectorChangeListener listener;
    /**
     * Never null, because setSelectorMessage swaps a null array for an empty one, so checking
     * items.length is enough.
     */
    private String[] items = new String[0];
    /**
     * Index into items of the shown text; setSelectorMessage resets it to 0 when it falls past the
     * end of a new array.
     */
    private int itemId = 0;
    /**
     * Names parsed by setLeagues; while this is non-empty, a tap opens the filter panel instead of
     * the list.
     */
    private final List<String> leagues = new ArrayList<String>();
    /**
     * Own copy of the caller's ticked leagues, read only when the panel is built, to pre-tick its
     * boxes.
     */
    private final List<String> filter = new ArrayList<String>();
    private int selectedEventIndex = 0;
    private boolean bigLayout;
    private View bigParent;
    private String lotNo;
    /**
     * Replaced on every opening; the click handlers inside each popup dismiss it through this
     * field.
     */
    private PopupWindow popupWindow;

    public SelectorButton(Context context) {
        this(context, null);
    }

    public SelectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The whole layout takes taps, not only the text.
        setOnClickListener(this);
    }

    public void SetOnButtonClickListener(OnSelectorChangeListener listener) {
        this.listener = listener;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    /** The texts of a single choice; the one at the item id shows on the button. */
    public void setSelectorMessage(String[] messages) {
        items = messages == null ? new String[0] : messages;
        if (itemId >= items.length) {
            itemId = 0;
        }
        // E.g. an itemId of 3 and a new array of two texts: itemId becomes 0 and the first text
        // shows; an empty array shows an empty string.
        textView.setText(items.length > 0 ? items[itemId] : "");
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
        // Out-of-range ids are stored but leave the shown text unchanged.
        if (itemId >= 0 && itemId < items.length) {
            textView.setText(items[itemId]);
        }
    }

    /** Whether the league filter opens as a large panel over parent. */
    public void setBigBgLayout(boolean big, View parent) {
        bigLayout = big;
        bigParent = parent;
    }

    /** The leagues on offer, separated by commas. */
    public void setLeagues(String leagueText) {
        leagues.clear();
        if (!TextUtils.isEmpty(leagueText)) {
            // Splits on comma, semicolon, pipe or full-width comma and drops blank pieces and
            // outer spaces, so "A, B,,C|" yields A, B and C.
            for (String league : leagueText.split("[,;|，]")) {
                if (league.trim().length() > 0) {
                    leagues.add(league.trim());
                }
            }
        }
    }

    /** The leagues currently ticked; an empty list means all of them. */
    public void setEventFilterList(List<String> selected) {
        // Guards against being passed this object's own list: clearing first would empty the
        // source before addAll copies it.
        if (selected == filter) {
            return;
        }
        filter.clear();
        if (selected != null) {
            filter.addAll(selected);
        }
    }

    /** 0: all leagues, 1: the ticked ones. */
    public void setSelectedEventIndex(int index) {
        selectedEventIndex = index;
    }

    /** Opens the league filter panel now. */
    public void setMiddleBigLayout() {
        showFilterPanel();
    }

    @Override
    public void onClick(View v) {
        // League mode wins when both leagues and items are set; with neither set, a tap does
        // nothing.
        if (!leagues.isEmpty()) {
            showFilterPanel();
        } else if (items.length > 0) {
            showList();
        }
    }

    private void showList() {
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        // Pre-checks the current item so the radio mark matches the button text.
        list.setItemChecked(itemId, true);
        // A one-element array lets the anonymous listeners share and change the flag. It is set
        // before dismiss because PopupWindow.dismiss runs the dismiss listener at once, which
        // would otherwise also report onCancel.
        final boolean[] picked = {false};
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked[0] = true;
                setItemId(position);
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSingleSelected(position, items[position]);
                }
            }
        });
        // Focusable, as wide as the button or 120dp, whichever is larger, and hung directly below
        // the button.
        popupWindow = new PopupWindow(list, Math.max(getWidth(), dip(120)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With the background drawable set, a touch outside closes the popup and so ends in
        // onCancel.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!picked[0] && listener != null) {
                    listener.onCancel();
                }
            }
        });
        popupWindow.showAsDropDown(this);
    }

    private void showFilterPanel() {
        Context context = getContext();
        int pad = dip(12);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("赛事筛选");
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        panel.addView(title);
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        final List<CheckBox> boxes = new ArrayList<CheckBox>();
        // With index 0 or no saved filter, every box starts ticked; otherwise only saved names are
        // ticked, and saved names no longer in leagues are ignored.
        boolean all = selectedEventIndex == 0 || filter.isEmpty();
        for (String league : leagues) {
            CheckBox box = new CheckBox(context);
            box.setText(league);
            box.setChecked(all || filter.contains(league));
            boxes.add(box);
            grid.addView(box);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        // Height 0 with weight 1 lets the scrolling grid take the room left after the title and
        // buttons, so the buttons stay visible when the panel has a fixed height.
        panel.addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        TextView selectAll = buttonText("全选");
        TextView invert = buttonText("反选");
        TextView ok = buttonText("确定");
        ok.setTextColor(Color.RED);
        buttons.addView(selectAll, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(invert, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        // Set before dismiss for the same reason as picked in showList, so a confirm is not also
        // reported as a cancel.
        final boolean[] confirmed = {false};
        selectAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckBox box : boxes) {
                    box.setChecked(true);
                }
            }
        });
        invert.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckBox box : boxes) {
                    box.setChecked(!box.isChecked());
                }
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ticked = new ArrayList<String>();
                for (CheckBox box : boxes) {
                    if (box.isChecked()) {
                        ticked.add(box.getText().toString());
                    }
                }
                // E.g. 5 boxes all ticked gives 0 and 3 ticked gives 1. The index is kept for the
                // next opening; the ticked names reach filter only if the listener passes them
                // back through setEventFilterList.
                selectedEventIndex = ticked.size() == boxes.size() ? 0 : 1;
                confirmed[0] = true;
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onMultiSelected(selectedEventIndex, ticked);
                }
            }
        });
        // In the big layout the panel is 60% of the screen height, e.g. 1152 px on a 1920 px
        // screen; otherwise it wraps its content. Its width is always 90% of the screen width,
        // e.g. 972 px of 1080.
        int height = bigLayout ? (int) (getResources().getDisplayMetrics().heightPixels * 0.6f)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(panel, (int) (getResources().getDisplayMetrics().widthPixels * 0.9f), height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        final View dimmed = bigParent;
        if (dimmed != null) {
            // Dims the background view while the panel is open; the dismiss listener restores full
            // opacity however the panel closes.
            dimmed.setAlpha(0.5f);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimmed != null) {
                    dimmed.setAlpha(1f);
                }
                if (!confirmed[0] && listener != null) {
                    listener.onCancel();
                }
            }
        });
        // Centered in the window of bigParent when one is given, else in the window of this
        // button.
        popupWindow.showAtLocation(bigParent != null ? bigParent : this, Gravity.CENTER, 0, 0);
    }

    private TextView buttonText(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, dip(10), 0, dip(10));
        return button;
    }

    private int dip(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 12dp at density 1.33 is 15.96,
        // which gives 16.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
