/*
 * Lists the prize levels of one draw, one row per level, with the level name, the winning-bet
 * count and the per-bet prize, all shown as strings from the bean. Whether the count column shows
 * is fixed at construction by isSpecialLottery and applied on every bind.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.NoticePrizeDetailBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖级详情 of one draw: prize level, winning bets and prize per bet. Special lotteries (fixed
 * prizes, such as K3 and 11-choose-5) have no winner counts, so that column is hidden.
 */
public class NoticePrizeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String lotNo;
    /**
     * When true, every row hides its count cell; set only in the constructor.
     */
    private boolean isSpecialLottery;
    private List<NoticePrizeDetailBean> list = new ArrayList<NoticePrizeDetailBean>();

    public NoticePrizeAdapter(Context context, String lotNo, boolean isSpecialLottery) {
        this.inflater = LayoutInflater.from(context);
        this.lotNo = lotNo;
        this.isSpecialLottery = isSpecialLottery;
    }

    public List<NoticePrizeDetailBean> getList() {
        return list;
    }

    /**
     * Null becomes an empty list; the list is kept by reference and the view is not refreshed
     * here.
     */
    public void setList(List<NoticePrizeDetailBean> list) {
        this.list = list == null ? new ArrayList<NoticePrizeDetailBean>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and their three text views cached on the tag; recycled rows are
        // rebound in place.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.notice_prize_list_item, null);
            holder = new ViewHolder();
            holder.level = (TextView) convertView.findViewById(R.id.prizeLevel);
            holder.count = (TextView) convertView.findViewById(R.id.prizeCount);
            holder.amount = (TextView) convertView.findViewById(R.id.prizeAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NoticePrizeDetailBean bean = list.get(position);
        holder.level.setText(bean.getLevel());
        holder.count.setText(bean.getNum());
        // Visibility is written on every bind, and View.GONE removes the cell from the layout, so
        // the remaining cells take up its width.
        holder.count.setVisibility(isSpecialLottery ? View.GONE : View.VISIBLE);
        holder.amount.setText(bean.getAmt());
        return convertView;
    }

    class ViewHolder {
        TextView level;
        TextView count;
        TextView amount;
    }
}
