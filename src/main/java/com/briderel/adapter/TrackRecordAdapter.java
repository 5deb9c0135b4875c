/*
 * Shows a paged list of TrackQueryBean chase records: addList appends each fetched page to one
 * growing list. getView turns each record into the lottery name, period count, formatted amount,
 * creation time and state text. The lottery name comes from LotteryRegistry and the amount from
 * MoneyText, both given the goldLottery flag fixed at construction. addList does not redraw, so
 * the caller must notify the list after appending.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.contansts.LotteryRegistry;
import com.briderel.model.TrackQueryBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 追号记录列表: lottery, periods done of all, amount, time and state of each chase.
 */
public class TrackRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private LotteryRegistry lotteryManager;
    private boolean goldLottery;
    /**
     * Starts empty and is never replaced, so getList and getItems both return this same live list.
     * Changes made through either show on the next redraw.
     */
    private List<TrackQueryBean> list = new ArrayList<TrackQueryBean>();

    public TrackRecordAdapter(Context context, LotteryRegistry lotteryManager, boolean goldLottery) {
        this.inflater = LayoutInflater.from(context);
        this.lotteryManager = lotteryManager;
        this.goldLottery = goldLottery;
    }

    public List<TrackQueryBean> getList() {
        return list;
    }

    public List<TrackQueryBean> getItems() {
        return list;
    }

    public void addList(List<TrackQueryBean> records) {
        if (records != null) {
            // A null page is skipped. Duplicates are not filtered, so a page added twice shows
            // twice.
            list.addAll(records);
        }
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
            // Inflated once per recycled view, with the five cells kept in the tag.
            convertView = inflater.inflate(R.layout.track_record_list_item, null);
            holder = new ViewHolder();
            holder.lotteryName = (TextView) convertView.findViewById(R.id.trackLotteryName);
            holder.batch = (TextView) convertView.findViewById(R.id.trackBatch);
            holder.amount = (TextView) convertView.findViewById(R.id.trackAmount);
            holder.time = (TextView) convertView.findViewById(R.id.trackTime);
            holder.state = (TextView) convertView.findViewById(R.id.trackState);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TrackQueryBean bean = list.get(position);
        // The name depends on goldLottery as well as on the lotNo.
        holder.lotteryName.setText(lotteryManager.getLotteryName(bean.getLotNo(), goldLottery));
        // e.g. 共10期，剩余3期
        holder.batch.setText("共" + bean.getBatchNum() + "期，剩余" + bean.getRemainNum() + "期");
        holder.amount.setText(MoneyText.format(bean.getAmount(), goldLottery));
        holder.time.setText(bean.getCreateTime());
        holder.state.setText(bean.getStateMemo());
        return convertView;
    }

    class ViewHolder {
        TextView lotteryName;
        TextView batch;
        TextView amount;
        TextView time;
        TextView state;
    }
}
