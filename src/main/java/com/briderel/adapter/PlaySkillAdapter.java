/*
 * Lists lottery codes as rows of icon and name, both taken from the shared LotteryRegistry at bind
 * time. Tapping a row starts the tips screen for that lottery, with the display name as "lotName"
 * and the code as "lotNo".
 */
package com.briderel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.activity.information.PlaySkillLotteryActivity;
import com.briderel.contansts.LotteryRegistry;
import com.talnotec.information.R;

import java.util.List;

/**
 * 玩法技巧 home: icon and name of every hall lottery; a row opens the tips of that lottery.
 */
public class PlaySkillAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference as given; null means an empty list.
     */
    private List<String> lotNos;
    private LotteryRegistry lotteryManager;

    public PlaySkillAdapter(Context context, List<String> lotNos, LotteryRegistry lotteryManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.lotNos = lotNos;
        this.lotteryManager = lotteryManager;
    }

    @Override
    public int getCount() {
        return lotNos == null ? 0 : lotNos.size();
    }

    @Override
    public Object getItem(int position) {
        return lotNos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows are inflated and given a holder; recycled rows reuse the cached views.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.play_skill_list_item, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.playSkillIcon);
            holder.name = (TextView) convertView.findViewById(R.id.playSkillName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Code and name are final so the click listener below can capture this row's values.
        final String lotNo = lotNos.get(position);
        // The name shown is the same string passed on in the intent.
        final String name = lotteryManager.getLotteryName(lotNo, false);
        holder.icon.setImageResource(lotteryManager.getLotteryIcon(lotNo));
        holder.name.setText(name);
        // Replaced on every bind so a recycled row starts the lottery it now displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlaySkillLotteryActivity.class);
                intent.putExtra("lotName", name);
                intent.putExtra("lotNo", lotNo);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
