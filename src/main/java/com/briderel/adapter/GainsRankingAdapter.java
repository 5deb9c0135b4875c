/*
 * Shows a fixed table of seven battle levels, taking each row's icon and name from two parallel
 * arrays by position and numbering the rows from one. It needs no outside data; the context only
 * supplies the inflater.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnotec.information.R;

/**
 * 战绩等级说明: the seven battle levels from lowest to highest, each with its icon and name.
 */
public class GainsRankingAdapter extends BaseAdapter {

    /**
     * The icon and name arrays are matched by index, and getCount uses the icon array's length, so
     * both arrays must keep the same size and order.
     */
    private static final int[] LEVEL_ICONS = {R.drawable.ico_stor_one, R.drawable.ico_moon_two,
            R.drawable.ico_sun_three, R.drawable.ico_crown_four, R.drawable.ico_crown_five,
            R.drawable.ico_crown_six, R.drawable.ico_crown_seven};
    private static final String[] LEVEL_NAMES = {"星星", "月亮", "太阳", "皇冠", "蓝宝石皇冠", "金皇冠", "紫翠玉皇冠"};

    private LayoutInflater inflater;

    public GainsRankingAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return LEVEL_ICONS.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the level name, not the icon.
        return LEVEL_NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gains_ranking_list_item, null);
            holder = new ViewHolder();
            holder.level = (TextView) convertView.findViewById(R.id.gainsLevel);
            holder.icon = (ImageView) convertView.findViewById(R.id.gainsLevelIcon);
            holder.name = (TextView) convertView.findViewById(R.id.gainsLevelName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Positions start at 0, so the first row reads "LV1" with 星星 and the last reads "LV7" with
        // 紫翠玉皇冠.
        holder.level.setText("LV" + (position + 1));
        holder.icon.setImageResource(LEVEL_ICONS[position]);
        holder.name.setText(LEVEL_NAMES[position]);
        return convertView;
    }

    class ViewHolder {
        TextView level;
        ImageView icon;
        TextView name;
    }
}
