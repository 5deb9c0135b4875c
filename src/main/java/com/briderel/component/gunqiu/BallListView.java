/*
 * Builds a league filter popup in code each time show is called. setLeagueNames gives the boxes,
 * while setLeagueList and setSelectedIndex decide which boxes start ticked. The three buttons tick
 * all, untick all or confirm. Confirm collects the ticked names in box order, closes the popup,
 * stores them with their count so the next show starts from them, and passes them to the listener.
 * Select-all and clear only change the boxes and notify; the stored choice stays as it was until
 * confirm.
 */
package com.briderel.component.gunqiu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * League filter of the in-play list: one box per league of the matches (the league names come
 * comma separated), ticked for the leagues currently shown, with select-all, clear and confirm.
 * Confirm reports the ticked leagues and how many there are; clear and select-all are reported
 * as they happen.
 */
public class BallListView {

    /** Hears the filter: a confirmed choice, a clear and a select-all. */
    public interface BallListListener {
        /**
         * Gets the ticked league names in display order, with their count as index.
         */
        void onBallListChanged(List<String> items, int index);

        void onBallListCleared();

        void onBallListReset();
    }

    /**
     * Every league on offer, in the order given; each becomes one box.
     */
    private final List<String> leagues = new ArrayList<String>();
    /**
     * Names ticked at the last confirm or handed in by setLeagueList; when it is empty, every box
     * starts ticked.
     */
    private final List<String> selected = new ArrayList<String>();
    private BallListListener listener;
    private PopupWindow popupWindow;
    /**
     * Kept so that a popup built later by show gets the same setting as one already showing.
     */
    private boolean outsideTouchable = true;
    /**
     * Count of the current choice; when it is at least the number of leagues, every box starts
     * ticked.
     */
    private int selectedIndex;

    /** All leagues on offer, separated by commas. */
    public void setLeagueNames(String names) {
        leagues.clear();
        if (!TextUtils.isEmpty(names)) {
            // Both the ASCII comma and the full-width comma split names, so "A,B，C" gives three
            // leagues; pieces that are blank after trimming, as in "A,,B", are dropped.
            for (String name : names.split("[,，]")) {
                if (name.trim().length() > 0) {
                    leagues.add(name.trim());
                }
            }
        }
    }

    /** The leagues currently shown. */
    public void setLeagueList(List<String> list) {
        // The entries are copied, so later changes to the caller's list do not change which boxes
        // start ticked.
        selected.clear();
        if (list != null) {
            selected.addAll(list);
        }
    }

    /** How many leagues the current choice holds. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnSelectListener(BallListListener listener) {
        this.listener = listener;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(outsideTouchable);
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

    public void show(Context context, View parent) {
        // 12 dp turned into pixels (36 px on a density-3 screen), used for the panel padding and
        // the button padding.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("赛事筛选");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        panel.addView(title);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(3);
        final List<CheckBox> boxes = new ArrayList<CheckBox>();
        // Every box starts ticked when no names are stored or the stored count covers all leagues;
        // with 5 leagues and selectedIndex 5, all are ticked even if fewer names are stored.
        boolean all = selected.isEmpty() || selectedIndex >= leagues.size();
        for (String league : leagues) {
            CheckBox box = new CheckBox(context);
            box.setText(league);
            box.setChecked(all || selected.contains(league));
            boxes.add(box);
            grid.addView(box);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(grid);
        // Height 0 with weight 1 lets the scrolling grid take whatever height the title and
        // buttons leave.
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        TextView selectAll = button(context, "全选", pad);
        TextView clear = button(context, "清空", pad);
        TextView ok = button(context, "确定", pad);
        ok.setTextColor(Color.RED);
        buttons.addView(selectAll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(clear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckBox box : boxes) {
                    box.setChecked(true);
                }
                if (listener != null) {
                    listener.onBallListReset();
                }
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (CheckBox box : boxes) {
                    box.setChecked(false);
                }
                if (listener != null) {
                    listener.onBallListCleared();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> ticked = new ArrayList<String>();
                for (CheckBox box : boxes) {
                    if (box.isChecked()) {
                        ticked.add(box.getText().toString());
                    }
                }
                // The popup closes before the listener is told, so a listener that calls show
                // again gets a newly built popup.
                dismiss();
                // The choice and count are stored here so a reopened filter starts with exactly
                // these boxes ticked; ticking none stores an empty list, which the next show
                // treats as all ticked.
                setLeagueList(ticked);
                selectedIndex = ticked.size();
                if (listener != null) {
                    listener.onBallListChanged(ticked, ticked.size());
                }
            }
        });
        // The popup is 90% of the screen width and 60% of its height (972 by 1152 px on a 1080 by
        // 1920 screen), and it is built focusable.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        popupWindow = new PopupWindow(panel, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f), height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private static TextView button(Context context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, pad, 0, pad);
        return button;
    }
}
