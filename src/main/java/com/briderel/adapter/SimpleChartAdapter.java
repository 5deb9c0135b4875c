/*
 * Draws a plain list of PrizeInfoBean rows, one per draw, through a BaseAdapter with a view
 * holder. setPrizeList only swaps the list; the rows change on the next redraw, such as after a
 * notifyDataSetChanged call. Each row shows the batch code with the 期 suffix, the win code as
 * given and the miss value as text.
 */
package com.briderel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briderel.model.PrizeInfoBean;
import com.talnotec.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain draw list used by the lotteries without a chart (1804 to 1807): batch, win code and
 * the miss value of each draw.
 */
public class SimpleChartAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty and is never null, so getCount and getView need no null check.
     */
    private List<PrizeInfoBean> prizeList = new ArrayList<PrizeInfoBean>();

    public SimpleChartAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setPrizeList(List<PrizeInfoBean> prizeList) {
        // A null list becomes an empty one; a non-null list is kept by reference.
        this.prizeList = prizeList == null ? new ArrayList<PrizeInfoBean>() : prizeList;
    }

    @Override
    public int getCount() {
        return prizeList.size();
    }

    @Override
    public Object getItem(int position) {
        return prizeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated once per recycled view; the three cells are kept in the ViewHolder tag, so
            // later draws skip findViewById.
            convertView = inflater.inflate(R.layout.simple_chart_list_item, null);
            holder = new ViewHolder();
            holder.batchCode = (TextView) convertView.findViewById(R.id.simpleChartBatchCode);
            holder.winCode = (TextView) convertView.findViewById(R.id.simpleChartWinCode);
            holder.missValue = (TextView) convertView.findViewById(R.id.simpleChartMissValue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrizeInfoBean bean = prizeList.get(position);
        // E.g. batch code "001" is shown as "001期".
        holder.batchCode.setText(bean.getBatchCode() + "期");
        holder.winCode.setText(bean.getWinCode());
        // String.valueOf turns the miss value into text before it is set, so setText always gets a
        // string.
        holder.missValue.setText(String.valueOf(bean.getMissValue()));
        return convertView;
    }

    class ViewHolder {
        TextView batchCode;
        TextView winCode;
        TextView missValue;
    }
}
