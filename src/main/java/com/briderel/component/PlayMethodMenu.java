/*
 * Holds only MenuAdapter, a BaseAdapter that builds each play button in code: a vertical box
 * holding a name text and a prize text, reused through convertView. The screen sets the prize
 * list, colours, gold flag and selected index, and getView reads them again on every call. A
 * change therefore shows only once the grid rebinds its buttons. A tap calls the listener with the
 * button's position and play name.
 */
package com.briderel.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import java.util.List;

/**
 * The play-method window of the high-frequency lotteries' title bar (CommonHighLotteryTopLayout):
 * one grid of 普通 plays and one of 胆拖 plays, each filled by a MenuAdapter.
 */
public final class PlayMethodMenu {

    /**
     * Private, so no instance is ever made; the class only groups the adapter.
     */
    private PlayMethodMenu() {
    }

    /**
     * One button per play: its name and, when prizes are given, the prize of the play under it
     * (in 元, or 金币 for a gold lottery). Backgrounds and text colours are pairs, index 0 for an
     * unselected button and 1 for the selected one.
     */
    public static class MenuAdapter extends BaseAdapter {

        /** Hears a tap on a play: its position in the grid and its name. */
        public interface OnItemClickListener {
            void onItemClick(View view, int playId, String playItem);
        }

        private final Context context;
        private final OnItemClickListener listener;
        private final List<String> items;
        private final LotteryRegistry lotteryManager;
        private List<String> prizeList;
        /**
         * Index 0 is used for unselected buttons and index 1 for the selected one, so any
         * replacement array needs both entries.
         */
        private int[] itemBackgrounds = {R.drawable.common_btn_normal, R.drawable.common_btn_click};
        private int[] textColors = {Color.BLACK, Color.BLACK};
        private int describeTextColor = Color.BLACK;
        private boolean isGoldLottery;
        /**
         * Starts at 0, so the first play shows as selected until setSelectedItem is called.
         */
        private int selectedItem = 0;

        /** lotNo is the lottery whose plays these are; the registry gives the prize's unit. */
        public MenuAdapter(Context context, OnItemClickListener listener, List<String> items,
                LotteryRegistry lotteryManager, String lotNo) {
            this.context = context;
            this.listener = listener;
            this.items = items;
            this.lotteryManager = lotteryManager;
        }

        public void setItemBackgrounds(int[] itemBackgrounds) {
            this.itemBackgrounds = itemBackgrounds;
        }

        public void setTextColors(int[] textColors) {
            this.textColors = textColors;
        }

        /** The prize of each play, in the order of the plays. */
        public void setPrizeList(List<String> prizeList) {
            this.prizeList = prizeList;
        }

        public void setDescribeTextColor(int describeTextColor) {
            this.describeTextColor = describeTextColor;
        }

        public void setGoldLottery(boolean isGoldLottery) {
            this.isGoldLottery = isGoldLottery;
        }

        /** -1 selects no button. */
        public void setSelectedItem(int selectedItem) {
            this.selectedItem = selectedItem;
        }

        @Override
        public int getCount() {
            // A null list gives an empty grid. getItem and getView are then never called for it.
            return items == null ? 0 : items.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            LinearLayout button;
            TextView nameText;
            TextView prizeText;
            // The texts are built only for a new box. A reused box already holds them as children
            // 0 and 1, which the else branch relies on.
            if (convertView == null) {
                button = new LinearLayout(context);
                button.setOrientation(LinearLayout.VERTICAL);
                button.setGravity(Gravity.CENTER);
                // 8 dp turned into pixels, e.g. 16 px at density 2.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                        context.getResources().getDisplayMetrics());
                button.setPadding(0, padding, 0, padding);
                nameText = new TextView(context);
                nameText.setGravity(Gravity.CENTER);
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                prizeText = new TextView(context);
                prizeText.setGravity(Gravity.CENTER);
                prizeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                button.addView(nameText);
                button.addView(prizeText);
            } else {
                button = (LinearLayout) convertView;
                nameText = (TextView) button.getChildAt(0);
                prizeText = (TextView) button.getChildAt(1);
            }
            // Example: with selectedItem 2, position 2 gets state 1 and every other position gets
            // state 0. With -1, no position matches.
            int state = position == selectedItem ? 1 : 0;
            button.setBackgroundResource(itemBackgrounds[state]);
            nameText.setText(items.get(position));
            nameText.setTextColor(textColors[state]);
            // No prize list, a list shorter than the plays, or an empty entry all hide the prize
            // line, so such plays show only their name.
            String prize = prizeList != null && position < prizeList.size() ? prizeList.get(position) : null;
            if (TextUtils.isEmpty(prize)) {
                // GONE rather than INVISIBLE, so the name is centred alone. This must be set on
                // each bind, because a reused box may have shown a prize before.
                prizeText.setVisibility(View.GONE);
            } else {
                // Without a registry the amount is shown with no unit.
                String unit = lotteryManager != null ? lotteryManager.getCurrencyUnit(isGoldLottery) : "";
                prizeText.setText("奖金" + prize + unit);
                prizeText.setTextColor(describeTextColor);
                prizeText.setVisibility(View.VISIBLE);
            }
            // A new listener is made on each bind, so the captured position matches the box's
            // current row and not the row it was first built for.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, items.get(position));
                    }
                }
            });
            return button;
        }
    }
}
