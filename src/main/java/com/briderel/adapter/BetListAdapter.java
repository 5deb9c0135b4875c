/*
 * Lists bet records, appending pages to one list. Each row shows the lottery name from the
 * LotteryRegistry, the batch, the creation time, the amount formatted by MoneyText for the
 * gold-lottery flag, and the state memo. The joinBuy flag marks the list as the joint-purchase
 * list and decides isSeriesGroup. editMode decides whether rows show a selection check.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.BetQueryBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注记录列表 (and 合买记录 when joinBuy is set): lottery, batch, time, amount and state of each bet.
 * In edit mode every row shows a check mark that follows the bean's isSelect flag.
 */
public class BetListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BetQueryBean> list = new ArrayList<BetQueryBean>();
    private LotteryRegistry lotteryManager;
    private boolean isGoldLottery;
    /**
     * Set by the screen for 合买记录 and read through isJoinBuy and isSeriesGroup.
     */
    private boolean joinBuy;
    private boolean editMode;

    public BetListAdapter(Context context, LotteryRegistry lotteryManager, boolean isGoldLottery) {
        this.inflater = LayoutInflater.from(context);
        this.lotteryManager = lotteryManager;
        this.isGoldLottery = isGoldLottery;
    }

    /**
     * Returns the live list, the same one getItems returns, so callers toggling isSelect on these
     * beans change the rows at the next redraw.
     */
    public List<BetQueryBean> getList() {
        return list;
    }

    public List<BetQueryBean> getItems() {
        return list;
    }

    /**
     * Null pages are ignored; like the flag setters, this does not notify.
     */
    public void addList(List<BetQueryBean> items) {
        if (items != null) {
            list.addAll(items);
        }
    }

    public boolean isJoinBuy() {
        return joinBuy;
    }

    public void setJoinBuy(boolean joinBuy) {
        this.joinBuy = joinBuy;
    }

    /**
     * The join-buy list is filtered by lottery series group, the bet list by single lottery.
     */
    public boolean isSeriesGroup() {
        return joinBuy;
    }

    /**
     * Takes effect on rows drawn after the caller calls notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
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
            convertView = inflater.inflate(R.layout.bet_query_list_item, null);
            holder = new ViewHolder();
            holder.lotteryName = (TextView) convertView.findViewById(R.id.betLotteryName);
            holder.batchCode = (TextView) convertView.findViewById(R.id.betBatchCode);
            holder.time = (TextView) convertView.findViewById(R.id.betTime);
            holder.amount = (TextView) convertView.findViewById(R.id.betAmount);
            holder.state = (TextView) convertView.findViewById(R.id.betState);
            holder.check = (ImageView) convertView.findViewById(R.id.betSelectCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BetQueryBean bean = list.get(position);
        // The name comes from the registry for the bet's lot number and the gold-lottery flag.
        holder.lotteryName.setText(lotteryManager.getLotteryName(bean.getLotNo(), isGoldLottery));
        holder.batchCode.setText(bean.getBatchCode());
        holder.time.setText(bean.getCreateTime());
        holder.amount.setText(MoneyText.format(bean.getAmount(), isGoldLottery));
        holder.state.setText(bean.getStateMemo());
        // Visibility is set in both branches because row views are recycled across modes.
        if (editMode) {
            holder.check.setVisibility(View.VISIBLE);
            // isSelect 1 shows the mark selected; 0 or any other value shows it unselected.
            holder.check.setSelected(bean.getIsSelect() == 1);
        } else {
            holder.check.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView lotteryName;
        TextView batchCode;
        TextView time;
        TextView amount;
        TextView state;
        ImageView check;
    }
}
