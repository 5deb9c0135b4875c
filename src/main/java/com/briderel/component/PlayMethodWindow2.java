/*
 * A single instance, made on first use, keeps the current play index and the title view between
 * openings of the football title bar's play menu. show loads the plays, puts them in a
 * three-column grid inside a new focusable popup, and marks the current one. A pick stores the
 * index, sets the title, closes the popup and reports the index with the play's name. The popup's
 * dismiss callback reports every close.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnotec.information.R;

/**
 * The play menu of the football title bar, one shared instance. It drops down under the title
 * with the plays of R.array.zq_touzhu_wanfa, in the order of the list's play types, the current
 * one marked; a pick is shown in the title and reported with its play type and name, and every
 * close is reported too. Gold and lottery-money betting tint the menu.
 */
public class PlayMethodWindow2 implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /** Hears the close of the menu. */
    public interface PopupDismissListener {
        void onDismiss();
    }

    /** Hears a pick: the play index and its name. */
    public interface OnPlayMethodSelectListener {
        void onPlayMethodSelected(int index, String name);
    }

    private static PlayMethodWindow2 instance;

    /**
     * Empty until show runs, so getSelectedText returns "" before the first opening.
     */
    private String[] plays = new String[0];
    /**
     * Kept across openings. setDefaultMethod and reset can put it past the list; show then moves
     * it back to 0.
     */
    private int selected = 0;
    private boolean goldLottery;
    private boolean lotteryMoneyBuy;
    private PopupWindow popupWindow;
    private TextView titleView;
    private PopupDismissListener dismissListener;
    private OnPlayMethodSelectListener selectListener;

    public static synchronized PlayMethodWindow2 getInstance() {
        if (instance == null) {
            instance = new PlayMethodWindow2();
        }
        return instance;
    }

    /** Starts over at 混合过关 (play type 8), the play the football list opens with. */
    public void reset() {
        // If the array holds eight plays or fewer, show turns this 8 into 0.
        selected = 8;
    }

    /** Marks play index as the current one for the next opening. */
    public void setDefaultMethod(int index) {
        selected = index;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setLotteryMoneyBuy(boolean lotteryMoneyBuy) {
        this.lotteryMoneyBuy = lotteryMoneyBuy;
    }

    public void setPopupDismissListener(PopupDismissListener listener) {
        dismissListener = listener;
    }

    public void setPlayMethodSelectListener(OnPlayMethodSelectListener listener) {
        selectListener = listener;
    }

    public String getSelectedText() {
        return selected >= 0 && selected < plays.length ? plays[selected] : "";
    }

    /** Opens the menu under titleView; position is the page the title bar shows. */
    public void show(Context context, TextView titleView, View parent, int position) {
        this.titleView = titleView;
        plays = context.getResources().getStringArray(R.array.zq_touzhu_wanfa);
        // Example: with selected 8 and nine plays, index 8 stays; with eight plays, it becomes 0.
        if (selected >= plays.length) {
            selected = 0;
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        // Either gold or lottery-money betting gives the same tinted background; otherwise the
        // grid is white.
        grid.setBackgroundColor(goldLottery || lotteryMoneyBuy ? Color.rgb(0xff, 0xf6, 0xe0) : Color.WHITE);
        grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, plays));
        // The activated list-item layout draws this checked play highlighted.
        grid.setItemChecked(selected, true);
        grid.setOnItemClickListener(this);
        // A new popup is built on every show, and popupWindow keeps only the latest one for
        // dismiss.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With the background drawable set above, a tap outside closes the popup, and that close
        // also reaches onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        if (titleView != null) {
            popupWindow.showAsDropDown(titleView);
        } else {
            // Without a title view, the menu opens at the top of parent's window.
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // The grid position is the play index, because the adapter keeps the array order.
        selected = index;
        if (titleView != null) {
            titleView.setText(plays[index]);
        }
        dismiss();
        if (selectListener != null) {
            // The name comes from the same array the grid shows, so it matches the title just set.
            selectListener.onPlayMethodSelected(index, plays[index]);
        }
    }

    @Override
    public void onDismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
