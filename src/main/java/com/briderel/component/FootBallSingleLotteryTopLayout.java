/*
 * Builds a horizontal bar of four clickable text views in code and routes their clicks: back and
 * filter go to the listener, the bonus mark opens its web address, and the title opens a
 * three-column drop-down of the play names read from a string array. The selected play is kept as
 * itemId, an index into that array; picking another one updates itemId and the title and then
 * reports the change with the current sub lot number and lot number. The setters must run before
 * the user opens the menu, since the title text, the checked menu item and the report all read
 * these fields.
 */
package com.briderel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

/**
 * Title bar of the single-match (bei dan) screen: back, the play title with its play menu, the
 * bonus-increase mark and the match filter. A play picked in the menu is reported with the
 * play it replaces.
 */
public class FootBallSingleLotteryTopLayout extends LinearLayout implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /** Hears the bar: a new play, the back button and the filter. */
    public interface FootBallTopLayoutListener {
        /** picked is the new play index, previous the old one; the lot numbers go alike. */
        void onLotteryTypeChanged(int picked, int previous, String pickedSubLotNo, String lotNo);

        /**
         * Sent by the back button.
         */
        void onTopLayoutTitleClick();

        /**
         * Sent by the filter button.
         */
        void openEventFilter();
    }

    private final TextView backButton;
    private final TextView titleText;
    private final TextView addAwardText;
    private final TextView filterButton;
    private FootBallTopLayoutListener listener;
    private FrameLayout parentLayout;
    private PopupWindow popupWindow;
    /**
     * Play names in menu order; a menu position is also the play index passed to the listener.
     */
    private String[] plays = new String[0];
    private String lotNo = "";
    private String subLotNo = "";
    private String betAddAwardUrl;
    /**
     * Index of the current play in plays, 0 until set.
     */
    private int itemId = 0;
    private LotteryRegistry lotteryManager;

    public FootBallSingleLotteryTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        backButton = text("返回");
        titleText = text("");
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(18);
        addAwardText = text("加奖");
        addAwardText.setTextColor(Color.YELLOW);
        addAwardText.setVisibility(GONE);
        filterButton = text("筛选");
        addView(backButton);
        // Zero width with weight 1 lets the title take all the room the other three views leave.
        addView(titleText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(addAwardText);
        addView(filterButton);
        // The play menu and onItemClick both index this array by position.
        plays = getResources().getStringArray(R.array.football_single_play_choose_type);
    }

    private TextView text(String value) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        // Every view made here, the title included, is handled by onClick, which tells them apart
        // by identity.
        view.setOnClickListener(this);
        return view;
    }

    public void addCommonTopViewClickListener(FootBallTopLayoutListener listener) {
        this.listener = listener;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public void setSubLotNo(String subLotNo) {
        this.subLotNo = subLotNo;
    }

    /** The play title; with none, the lottery's name. */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title) && lotteryManager != null) {
            title = lotteryManager.getLotteryName(lotNo, false);
        }
        // The arrow is always appended; a null title with no registry becomes just the arrow.
        titleText.setText((title == null ? "" : title) + " ▼");
    }

    public void setItemId(int itemId) {
        // Only moves the checked item and the base for the next change; the title is not
        // rewritten.
        this.itemId = itemId;
    }

    public void setLotteryManager(LotteryRegistry lotteryManager) {
        this.lotteryManager = lotteryManager;
    }

    /** The layout the play menu dims while open. */
    public void setParentLayout(FrameLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    /** 1 shows the bonus-increase mark, any other value hides it. */
    public void setBetAddAwardState(int state) {
        addAwardText.setVisibility(state == 1 ? VISIBLE : GONE);
    }

    public void setBetAddAwardUrl(String url) {
        betAddAwardUrl = url;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            if (listener != null) {
                listener.onTopLayoutTitleClick();
            }
        } else if (v == filterButton) {
            if (listener != null) {
                listener.openEventFilter();
            }
        } else if (v == addAwardText) {
            // With no address set the mark does nothing.
            if (!TextUtils.isEmpty(betAddAwardUrl)) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(betAddAwardUrl)));
            }
        } else if (v == titleText) {
            showPlayMenu();
        }
    }

    private void showPlayMenu() {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setBackgroundColor(Color.WHITE);
        grid.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_activated_1, plays));
        // Marks the current play so the activated item layout highlights it.
        grid.setItemChecked(itemId, true);
        grid.setOnItemClickListener(this);
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        if (parentLayout != null) {
            // The screen is dimmed while the menu is open, and the dismiss listener below brings
            // it back to full opacity however the menu closes.
            parentLayout.setAlpha(0.6f);
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (parentLayout != null) {
                    parentLayout.setAlpha(1f);
                }
            }
        });
        popupWindow.showAsDropDown(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes on every tap, even on the current play.
        popupWindow.dismiss();
        if (position == itemId) {
            return;
        }
        // Read before overwriting: with itemId 0 and a tap on position 2, the title becomes
        // plays[2] and the listener gets 2 and 0.
        int previous = itemId;
        itemId = position;
        setTitle(plays[position]);
        if (listener != null) {
            listener.onLotteryTypeChanged(position, previous, subLotNo, lotNo);
        }
    }
}
