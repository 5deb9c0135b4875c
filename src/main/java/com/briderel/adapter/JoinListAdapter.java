/*
 * Shows join-buy plans in a list, one recycled row per HeMaiInfoBean held in items. Context and
 * LotteryRegistry come from field injection, so the injector must build the adapter before the
 * list first asks for a view. getView fills a ViewHolder cached in the row's tag. It turns amounts
 * from hundredths into yuan and feeds the bought percentage to the progress bar through
 * parsePercent.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.HeMaiInfoBean;
import com.google.inject.Inject;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 合买列表: starter, lottery and batch, total amount, progress (bought and guaranteed) and the
 * minimum share of each join-buy plan.
 */
public class JoinListAdapter extends BaseAdapter {

    @Inject
    private Context context;
    @Inject
    private LotteryRegistry lotteryManager;
    /**
     * Callers fill this through getItems or getList, which both return this same list. After
     * changing it they must call notifyDataSetChanged for the list to redraw.
     */
    private List<HeMaiInfoBean> items = new ArrayList<HeMaiInfoBean>();

    public List<HeMaiInfoBean> getItems() {
        return items;
    }

    public List<HeMaiInfoBean> getList() {
        return items;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.join_list_item, null);
            holder = new ViewHolder();
            holder.starter = (TextView) convertView.findViewById(R.id.joinStarterName);
            holder.lottery = (TextView) convertView.findViewById(R.id.joinLotteryName);
            holder.totalAmt = (TextView) convertView.findViewById(R.id.joinTotalAmt);
            holder.minAmt = (TextView) convertView.findViewById(R.id.joinMinAmt);
            holder.progress = (TextView) convertView.findViewById(R.id.joinProgressText);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.joinProgressBar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HeMaiInfoBean bean = items.get(position);
        holder.starter.setText(bean.getStarterName());
        holder.lottery.setText(lotteryManager.getLotteryName(bean.getLotNo(), false) + " " + bean.getBatchCode());
        // Amounts are in hundredths and shown with Double's default text, so a total of 150000
        // reads "总额1500.0元".
        holder.totalAmt.setText("总额" + Double.valueOf(bean.getTotalAmt()) / 100 + "元");
        holder.minAmt.setText("起购" + Double.valueOf(bean.getMinAmt()) / 100 + "元");
        // A bought share of "60" and a guaranteed share of "20" read "60%+保20%". Only the bought
        // share drives the bar.
        holder.progress.setText(bean.getBuyProgress() + "%+保" + bean.getSafeProgress() + "%");
        holder.progressBar.setProgress(parsePercent(bean.getBuyProgress()));
        return convertView;
    }

    /**
     * Truncates rather than rounds, so "45.9" gives 45. Null or unreadable text falls to 0 through
     * the catch, so a bad value shows an empty bar and the row still draws.
     */
    private int parsePercent(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    class ViewHolder {
        TextView starter;
        TextView lottery;
        TextView totalAmt;
        TextView minAmt;
        TextView progress;
        ProgressBar progressBar;
    }
}
