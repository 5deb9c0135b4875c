/*
 * Lists the tips of one lottery, one row per SkillQueryBean, with its title and update time. The
 * lottery name and code given at construction are the same for every row. They travel with the
 * tapped tip's id to the tip content screen as the "lotName", "lotNo" and "id" extras.
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.activity.information.PlaySkillLotteryContentActivity;
import com.briderel.model.SkillQueryBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩法技巧 of one lottery: title and update time of each tip. A row opens the tip.
 */
public class PlaySkillLotteryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String lotteryName;
    private String lotteryNo;
    /**
     * Never null: it starts empty and setItems maps null to an empty list.
     */
    private List<SkillQueryBean> items = new ArrayList<SkillQueryBean>();

    public PlaySkillLotteryAdapter(Context context, String lotteryName, String lotteryNo) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lotteryName = lotteryName;
        this.lotteryNo = lotteryNo;
    }

    /**
     * Returns the held list, so adding to it changes the rows once the adapter is refreshed.
     */
    public List<SkillQueryBean> getItems() {
        return items;
    }

    /**
     * Replaces the list by reference without notifying; the caller calls notifyDataSetChanged.
     */
    public void setItems(List<SkillQueryBean> items) {
        this.items = items == null ? new ArrayList<SkillQueryBean>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflate the row and cache its two text views only for new rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play_skill_lottery_list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.skillTitle);
            holder.time = (TextView) convertView.findViewById(R.id.skillUpdateTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click listener captures this row's bean, whose id is read at click time.
        final SkillQueryBean bean = items.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getUpdateTime());
        // Set on each bind so a recycled row opens the tip it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlaySkillLotteryContentActivity.class);
                intent.putExtra("lotName", lotteryName);
                intent.putExtra("id", bean.getId());
                intent.putExtra("lotNo", lotteryNo);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
    }
}
