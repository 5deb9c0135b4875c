/*
 * Lists bonus records from a list the caller fills through getDataList. Each row shows the memo,
 * the creation time and the amount text as given, with views recycled through a tagged holder.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.BonusDetailBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加奖明细 (bonus transform records): memo, time and amount of each record.
 */
public class BonusDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Owned by the adapter and never replaced, so a reference taken from getDataList stays valid.
     */
    private List<BonusDetailBean> dataList = new ArrayList<BonusDetailBean>();

    public BonusDetailAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list; callers add or clear rows in it and then call notifyDataSetChanged.
     */
    public List<BonusDetailBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored in the tag once per new view, and recycled views reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.bonus_detail_list_item, null);
            holder = new ViewHolder();
            holder.memo = (TextView) convertView.findViewById(R.id.bonusDetailMemo);
            holder.time = (TextView) convertView.findViewById(R.id.bonusDetailTime);
            holder.amount = (TextView) convertView.findViewById(R.id.bonusDetailAmount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BonusDetailBean bean = dataList.get(position);
        holder.memo.setText(bean.getMemo());
        holder.time.setText(bean.getCreateTime());
        // The amount is shown as the bean gives it, with no sign or money formatting.
        holder.amount.setText(bean.getAmount());
        return convertView;
    }

    class ViewHolder {
        TextView memo;
        TextView time;
        TextView amount;
    }
}
