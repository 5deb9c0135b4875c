/*
 * Lists handicap details for either sport through one row layout, telling the kind of each item by
 * its class. A football item fills the first cell with its update time and the three value cells
 * with home water, handicap and away water. Any other item is taken as a basketball bean and fills
 * the company name, the two Kelly values and the return rate. Both kinds share one view holder, so
 * every cell and arrow is rewritten on each bind and a recycled row never keeps the other kind's
 * text.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.LqOuOddsDetailBean;
import com.briderel.model.OuYaDataBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 让球/让分 details, for football and basketball alike. A football row (OuYaDataBean) is one
 * update of a company's handicap: home water, handicap and away water with their movement and the
 * update time. A basketball row (LqOuOddsDetailBean) is a company's away and home Kelly index and
 * its return rate.
 */
public class LetgoalDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<?> data;

    public LetgoalDetailAdapter(Context context, List<?> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount stays valid with zero rows.
        this.data = data == null ? new ArrayList<Object>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.odds_company_list_item, null);
            holder = new ViewHolder();
            holder.first = (TextView) convertView.findViewById(R.id.oddsCompany);
            holder.second = (TextView) convertView.findViewById(R.id.oddsFirst);
            holder.third = (TextView) convertView.findViewById(R.id.oddsSecond);
            holder.fourth = (TextView) convertView.findViewById(R.id.oddsThird);
            holder.secondArrow = (TextView) convertView.findViewById(R.id.arrowFirst);
            holder.thirdArrow = (TextView) convertView.findViewById(R.id.arrowSecond);
            holder.fourthArrow = (TextView) convertView.findViewById(R.id.arrowThird);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every item must be one of the two bean types, since anything that is not an OuYaDataBean
        // reaches the basketball cast.
        Object item = data.get(position);
        if (item instanceof OuYaDataBean) {
            OuYaDataBean odds = (OuYaDataBean) item;
            holder.first.setText(odds.getUpdateTime());
            holder.second.setText(odds.getSp());
            holder.third.setText(odds.getPk());
            holder.fourth.setText(odds.getXp());
            OddsArrow.apply(context, holder.second, holder.secondArrow, odds.getSpUpdown());
            // The handicap cell gets no movement value; only the two waters do.
            OddsArrow.apply(context, holder.third, holder.thirdArrow, null);
            OddsArrow.apply(context, holder.fourth, holder.fourthArrow, odds.getXpUpdown());
        } else {
            LqOuOddsDetailBean odds = (LqOuOddsDetailBean) item;
            holder.first.setText(odds.getCompanyName());
            holder.second.setText(odds.getKelly_xp());
            holder.third.setText(odds.getKelly_sp());
            holder.fourth.setText(odds.getYield());
            // All three arrows are still passed through OddsArrow, with no movement value, so a
            // row recycled from a football item is set again by the same call.
            OddsArrow.apply(context, holder.second, holder.secondArrow, null);
            OddsArrow.apply(context, holder.third, holder.thirdArrow, null);
            OddsArrow.apply(context, holder.fourth, holder.fourthArrow, null);
        }
        return convertView;
    }

    class ViewHolder {
        TextView first;
        TextView second;
        TextView third;
        TextView fourth;
        TextView secondArrow;
        TextView thirdArrow;
        TextView fourthArrow;
    }
}
