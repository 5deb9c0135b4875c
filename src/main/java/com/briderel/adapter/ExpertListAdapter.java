/*
 * Lists the lotteries in which the user has a record, showing the name from each
 * PersonExpertValueBean. The activity sets the list with setList and handles row clicks itself,
 * reaching the clicked bean through getItem. The adapter only draws the names.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.PersonExpertValueBean;
import com.briderel.util.PublicMethod;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的战绩: one row per lottery the user has a record in. The activity opens the record of the
 * clicked lottery.
 */
public class ExpertListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private PublicMethod publicMethod;
    /**
     * Never null, because setList turns null into an empty list, so getCount returns 0 rather than
     * failing.
     */
    private List<PersonExpertValueBean> list = new ArrayList<PersonExpertValueBean>();

    public ExpertListAdapter(Context context, PublicMethod publicMethod) {
        this.inflater = LayoutInflater.from(context);
        this.publicMethod = publicMethod;
    }

    public void setList(List<PersonExpertValueBean> list) {
        // Stored as given, with no copy and no notify, so the caller refreshes the list after
        // setting it.
        this.list = list == null ? new ArrayList<PersonExpertValueBean>() : list;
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expert_list_item, null);
            holder = new ViewHolder();
            holder.lotteryName = (TextView) convertView.findViewById(R.id.expertLotteryName);
            convertView.setTag(holder);
        } else {
            // The holder kept in the tag lets a reused row skip the lookup of its name view.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.lotteryName.setText(list.get(position).getLotname());
        return convertView;
    }

    class ViewHolder {
        TextView lotteryName;
    }
}
