/*
 * A single instance, made on first use, keeps the current play index, the page and the title view
 * between openings, so every screen using the title bar shares one selection. show loads the plays
 * from resources, puts them in a three-column grid inside a new popup, and marks the current play.
 * onItemClick stores the new index, sets the title, closes the popup and reports the pick. The
 * popup's dismiss callback reports every close, whether it comes from a pick or from an outside
 * tap.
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
 * The play menu of the basketball title bar, one shared instance. It drops down under the title
 * with the plays of R.array.lq_touzhu_wanfa, in the order of the list's play indexes, the current
 * one marked; a pick is shown in the title and reported with the page the bar showed, and every
 * close is reported too.
 */
public class PlayMethodWindow implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /** Hears the close of the menu. */
    public interface PlayMethodListener {
        void onDismiss();
    }

    private static PlayMethodWindow instance;

    /**
     * Empty until show runs, so getSelectedText returns "" before the first opening.
     */
    private String[] plays = new String[0];
    /**
     * Index into plays, kept across openings. Only show brings a value past the end of the list
     * back to 0.
     */
    private int playType = 0;
    /**
     * The page passed to the last show, reported together with each pick.
     */
    private int position = 0;
    private boolean goldLottery;
    private PopupWindow popupWindow;
    private TextView titleView;
    private PlayMethodListener playMethodListener;
    private PlayMethodSelectListener selectListener;

    public static synchronized PlayMethodWindow getInstance() {
        if (instance == null) {
            instance = new PlayMethodWindow();
        }
        return instance;
    }

    /** Starts over at 混合过关 (play index 4), the play the basketball list opens with. */
    public void init() {
        playType = 4;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setGoldLottery(boolean goldLottery) {
        this.goldLottery = goldLottery;
    }

    public void setPlayMethodListener(PlayMethodListener listener) {
        playMethodListener = listener;
    }

    public void setPlayMethodSelectListener(PlayMethodSelectListener listener) {
        selectListener = listener;
    }

    /** The name of the current play, or "" before the menu was first shown. */
    public String getSelectedText() {
        return playType >= 0 && playType < plays.length ? plays[playType] : "";
    }

    public void show(Context context, TextView titleView, View parent, int position) {
        this.titleView = titleView;
        this.position = position;
        plays = context.getResources().getStringArray(R.array.lq_touzhu_wanfa);
        // An index past the list, such as the 4 set by init when the array holds four plays or
        // fewer, falls back to the first play.
        if (playType >= plays.length) {
            playType = 0;
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setBackgroundColor(goldLottery ? Color.rgb(0xff, 0xf6, 0xe0) : Color.WHITE);
        grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        // The activated layout highlights the checked item, which in single-choice mode marks the
        // current play.
        grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_activated_1, plays));
        // playType is not checked for being negative before this call.
        grid.setItemChecked(playType, true);
        grid.setOnItemClickListener(this);
        // A new popup is built on every show, and popupWindow keeps only the latest one, which
        // dismiss closes. The last argument makes the popup focusable.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background set above, this lets a tap outside the popup close it, and
        // that close also reaches onDismiss.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        // Without a title view, the menu opens at the top of parent's window.
        if (titleView != null) {
            popupWindow.showAsDropDown(titleView);
        } else {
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
        // index is the grid position, which is also the play index because the adapter keeps the
        // array order.
        playType = index;
        if (titleView != null) {
            titleView.setText(plays[index]);
        }
        // Every pick closes the popup, so the dismiss listener hears a close for a pick as well as
        // for an outside tap.
        dismiss();
        if (selectListener != null) {
            selectListener.onMunuSelected(index, position);
        }
    }

    @Override
    public void onDismiss() {
        if (playMethodListener != null) {
            playMethodListener.onDismiss();
        }
    }
}
