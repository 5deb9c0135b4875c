/*
 * Shows the optimized bets of a prize optimization, one row per bean. It renders each bean's
 * match-and-pick markup as styled text and its bet figure with a 倍 suffix. The list is taken as
 * given at construction and never replaced.
 */
package com.briderel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.JCPrizeOptimizationDetailBean;
import com.talnotec.information.R;

import java.util.List;

/**
 * 奖金优化详情: one row per optimized bet, its matches and picks (markup with line breaks) and
 * its number of bets.
 */
public class PrizeOptDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * May be null, which shows no rows; held by reference.
     */
    private List<JCPrizeOptimizationDetailBean> details;

    public PrizeOptDetailAdapter(Context context, List<JCPrizeOptimizationDetailBean> details) {
        this.inflater = LayoutInflater.from(context);
        this.details = details;
    }

    @Override
    public int getCount() {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows only: inflate and keep the two views in a holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.prize_opt_detail_list_item, null);
            holder = new ViewHolder();
            holder.teams = (TextView) convertView.findViewById(R.id.prizeOptTeams);
            holder.betNum = (TextView) convertView.findViewById(R.id.prizeOptBetNum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        JCPrizeOptimizationDetailBean bean = details.get(position);
        // Html.fromHtml turns the markup into styled text, so tags such as line breaks show as
        // formatting rather than as raw text.
        holder.teams.setText(Html.fromHtml(bean.getTeamName()));
        // A betNum of 5 shows as 5倍.
        holder.betNum.setText(bean.getBetNum() + "倍");
        return convertView;
    }

    class ViewHolder {
        TextView teams;
        TextView betNum;
    }
}
