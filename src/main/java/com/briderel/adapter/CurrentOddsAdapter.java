/*
 * Binds a list of OuYaDataBean odds rows to listview_item_odds_detail rows for a ListView, showing
 * the sp, pk and xp values with their update time. setData swaps the backing list and triggers a
 * redraw, and getCount reports zero while the list is null. getView reuses recycled rows through a
 * CurrentOddsViewHolder kept as the view tag, then styles the sp and xp values from their up/down
 * codes: "0" gives a down arrow in green bold, "1" no arrow in normal type, "2" an up arrow in red
 * bold.
 */
package com.briderel.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.List;

public class CurrentOddsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Assigned directly from the caller, so later changes to that list appear after
     * notifyDataSetChanged; null means no rows.
     */
    private List<OuYaDataBean> data;

    public CurrentOddsAdapter(Context context, List<OuYaDataBean> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.context = context;

    }

    public void setData(List<OuYaDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never asks getItem or getView for a row.
        if (data == null) return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever setData brings a list of
        // different order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrentOddsViewHolder viewHolder = null;

        // Inflation and findViewById run only for a fresh row; a recycled row already carries its
        // holder in the tag set in this branch, so getTag always yields a CurrentOddsViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(com.talnotec.information.R.layout.listview_item_odds_detail, null);
            viewHolder = new CurrentOddsViewHolder();
            viewHolder.spView = (TextView) convertView.findViewById(R.id.current_sheng_cent);
            viewHolder.pkView = (TextView) convertView.findViewById(R.id.current_ping_cent);
            viewHolder.xpView = (TextView) convertView.findViewById(R.id.current_fu_cent);
            viewHolder.spArrowView = (TextView) convertView.findViewById(R.id.first_arrow);
            viewHolder.xpArrowView = (TextView) convertView.findViewById(R.id.three_arrow);
            viewHolder.updateTimeView = (TextView) convertView.findViewById(R.id.lastUpdateTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CurrentOddsViewHolder) convertView.getTag();
        }

        // Every bind overwrites the four texts, so a recycled row never shows the previous item's
        // values; the styling below changes only for codes "0", "1" and "2", and any other code,
        // including null, leaves the arrow, colour and typeface the recycled row already had.
        OuYaDataBean item = data.get(position);
        viewHolder.spView.setText(item.getSp());
        viewHolder.pkView.setText(item.getPk());
        viewHolder.xpView.setText(item.getXp());
        // The pk value has no arrow view and no styling; only sp and xp react to their up/down
        // codes.
        viewHolder.updateTimeView.setText(item.getUpdateTime());

        //sp
        if ("0".equals(item.getSpUpdown())) {
            viewHolder.spArrowView.setBackgroundResource(R.drawable.downarrow);
            viewHolder.spView.setTextColor(this.context.getResources().getColor(R.color.sign_green));
            viewHolder.spView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(item.getSpUpdown())) {
            // Background resource 0 removes the arrow drawable, which matters when the row was
            // recycled from an item that showed one.
            viewHolder.spArrowView.setBackgroundResource(0);
            viewHolder.spView.setTextColor(this.context.getResources().getColor(R.color.jc_xi_data_text));
            viewHolder.spView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("2".equals(item.getSpUpdown())) {
            viewHolder.spArrowView.setBackgroundResource(R.drawable.uparrow);
            viewHolder.spView.setTextColor(this.context.getResources().getColor(R.color.sign_red));
            viewHolder.spView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        //xp
        if ("0".equals(item.getXpUpdown())) {
            viewHolder.xpArrowView.setBackgroundResource(R.drawable.downarrow);
            viewHolder.xpView.setTextColor(this.context.getResources().getColor(R.color.sign_green));
            viewHolder.xpView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if ("1".equals(item.getXpUpdown())) {
            viewHolder.xpArrowView.setBackgroundResource(0);
            viewHolder.xpView.setTextColor(this.context.getResources().getColor(R.color.jc_xi_data_text));
            viewHolder.xpView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if ("2".equals(item.getXpUpdown())) {
            viewHolder.xpArrowView.setBackgroundResource(R.drawable.uparrow);
            viewHolder.xpView.setTextColor(this.context.getResources().getColor(R.color.sign_red));
            viewHolder.xpView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        return convertView;
    }


    /**
     * Caches the six child views of one inflated row so reuse skips findViewById; pk has no
     * matching arrow field.
     */
    class CurrentOddsViewHolder {

        private TextView spView;

        private TextView pkView;

        private TextView xpView;

        private TextView spArrowView;

        private TextView xpArrowView;

        private TextView updateTimeView;

    }

}
